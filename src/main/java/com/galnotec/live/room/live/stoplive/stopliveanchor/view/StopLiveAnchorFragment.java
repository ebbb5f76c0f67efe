/*
 * Shows the anchor a next-live time after going off mic, and lets them save it, edit it in a wheel
 * popup, or leave without saving. onCreate reads the ids from the arguments bundle, and
 * onActivityCreated binds the views, so both must run before any click arrives. The time exists
 * only as text in timeText: either the default or the string the popup hands back. Saving parses
 * that text to milliseconds for the presenter. A successful save and the no-save button both
 * finish the hosting activity.
 */
package com.galnotec.live.room.live.stoplive.stopliveanchor.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLTimeUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.room.live.stoplive.stopliveanchor.presenter.StopLiveAnchorPresenter;
import com.rensano.android.activity.R;

import java.util.Calendar;

/**
 * 主播下麦页面
 */
@NBSInstrumented
public class StopLiveAnchorFragment extends WboFragment implements View.OnClickListener, IStopLiveAnchorView {
    private long roomId;
    private long userId;
    private long nextLiveTime;

    private ImageView editIcon;
    private Button saveButton;
    private Button noSaveButton;
    private TextView timeText;

    private View rootView;
    private TimeEditPopuwindow timeEditPopup;

    /**
     * Built with the fragment itself as its view, so presenter results land in finishView and
     * showErrorMessage.
     */
    private StopLiveAnchorPresenter presenter=new StopLiveAnchorPresenter(this);

    public static StopLiveAnchorFragment newInstance(long roomId, long userId, long nextLiveTime) {
        Bundle args = new Bundle();
        args.putLong("roomId", roomId);
        args.putLong("userId", userId);
        // Stored under "mNextLiveTime", not "nextLiveTime"; readArguments must read the same key.
        args.putLong("mNextLiveTime", nextLiveTime);
        StopLiveAnchorFragment fragment = new StopLiveAnchorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
    }

    private void readArguments() {
        roomId = getArguments().getLong("roomId");
        userId = getArguments().getLong("userId");
        nextLiveTime = getArguments().getLong("mNextLiveTime");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_stopliveanchor, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters here: findViews fills the fields that initTimeText and bindListeners then
        // use.
        findViews();
        initTimeText();
        bindListeners();
    }

    private void findViews() {
        editIcon = (ImageView) rootView.findViewById(R.id.fragment_stopliveanchor_iv_edit);
        saveButton = (Button) rootView.findViewById(R.id.fragment_stopliveanchor_btn_save);
        noSaveButton = (Button) rootView.findViewById(R.id.fragment_stopliveanchor_btn_nosave);
        timeText = (TextView) rootView.findViewById(R.id.fragment_stopliveanchor_tv_time);
    }

    /**
     * 初始化下次时间
     */
    private void initTimeText() {
        //当前时间
        Calendar mycalendar = Calendar.getInstance();
        //默认设置下次直播时间为明天10点
        mycalendar.set(mycalendar.DAY_OF_MONTH, mycalendar.get(Calendar.DATE) + 1);
        // Calendar is lenient by default, so adding one day past the month's end rolls over, e.g.
        // day 31 plus one becomes the 1st of the next month. Seconds and milliseconds are still
        // carried over from now.
        mycalendar.set(mycalendar.HOUR_OF_DAY, 10);
        mycalendar.set(mycalendar.MINUTE, 0);
        // The text must stay in a form that VLTimeUtils.formatStringToLong can read back, because
        // saveLiveTime parses it from this view.
        timeText.setText(VLTimeUtils.formatLongToString(mycalendar.getTime().getTime()));
    }

    /**
     * 监听事件
     */
    private void bindListeners() {
        editIcon.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        noSaveButton.setOnClickListener(this);
    }

    /**
     * 点击事件设置和监听
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.fragment_stopliveanchor_iv_edit:
                showTimeEditPopup();
                // The icon stays disabled while the popup shows, so repeated taps cannot reopen
                // it; the popup's dismiss listener turns it back on.
                if (timeEditPopup.isShowing()) {
                    editIcon.setEnabled(false);
                }
                break;
            case R.id.fragment_stopliveanchor_btn_save:
                saveLiveTime();
                break;
            case R.id.fragment_stopliveanchor_btn_nosave:
                getActivity().finish();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * 保存下次直播时间
     */
    private void saveLiveTime() {
        //原始选中的时间
        long longTime = VLTimeUtils.formatStringToLong(timeText.getText().toString());
        // The presenter reports back through finishView on success or through showErrorMessage on
        // failure.
        presenter.stopLive(roomId, userId, longTime);
    }

    /**
     * 弹出时间编辑窗口
     */
    private void showTimeEditPopup() {
        // The popup and its listeners are created on the first tap and reused on later taps.
        if (timeEditPopup == null) {
            timeEditPopup = new TimeEditPopuwindow(getContext(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 0xffffff has a zero alpha byte, so the background is fully transparent. Having a
            // background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            timeEditPopup.setBackgroundDrawable(new ColorDrawable(0xffffff));
            timeEditPopup.setOutsideTouchable(true);
            timeEditPopup.setFocusable(false);
            timeEditPopup.setTouchable(true);
            timeEditPopup.setSaveListener(new ISaveBtn.onClickListener() {
                @Override
                public void onSave(String time) {
                    // The popup calls this only after confirming the time is in the future, so
                    // picking a past time leaves timeText unchanged.
                    timeText.setText(time);
                }
            });

            // The icon is re-enabled from a block scheduled with a 500 delay rather than directly
            // inside onDismiss.
            timeEditPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    //控制避免点击过快
                    VLScheduler.instance.schedule(500, 0, new VLBlock() {
                        @Override
                        protected void process(boolean cancelled) {
                            editIcon.setEnabled(true);
                        }
                    });
                }
            });
        }
        timeEditPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showErrorMessage(int what, int code, String msg) {
        // The what argument is ignored; only the code and message reach showError.
        showError(code, msg);
    }

    @Override
    public void finishView() {
        // Called after a successful save; it closes the whole hosting activity, not just this
        // fragment.
        getActivity().finish();
    }
}
