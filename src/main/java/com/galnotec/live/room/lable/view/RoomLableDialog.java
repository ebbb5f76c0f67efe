/*
 * Dialog that lets the user pick one label from tabbed groups and reports its goods id. The
 * constructor inflates the layout, styles the tab strip and starts the presenter's load, so the
 * request begins before the dialog is shown. The presenter then switches between the state view
 * and the pager, and when data arrives it calls showLables, which builds one LableListView page
 * per group. The finish button reads the checked label from the current page and reports it.
 */
package com.galnotec.live.room.lable.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.lable.adapter.LablePagerAdapter;
import com.galnotec.live.room.lable.bean.LableBean;
import com.galnotec.live.room.lable.bean.LableListBean;
import com.galnotec.live.room.lable.presenter.LablePresenter;
import com.galnotec.live.view.DataExplaintionView;
import com.galnotec.live.view.PagerSlidingTabStrip;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RoomLableDialog extends WboDialogParent implements ILableDialog {

    private TextView cancelButton;
    private TextView finishButton;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private DataExplaintionView dataView;

    /**
     * Created during field initialisation, before the constructor body runs, so initView can
     * already call it.
     */
    private LablePresenter presenter = new LablePresenter(this);

    private int selectedLableId = 0;
    private OnLableClickListener clickListener;

    /**
     * Null until showLables runs; the finish handler checks for this, so a click before data
     * arrives shows the not-selected tip.
     */
    private List<LableListView> lableViews;

    public RoomLableDialog(Context context) {
        super(context);
        initView(context);
        bindListeners();
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window w, boolean statusBarTranslucent) {
        // Passes true for the translucent flag whatever the caller gives, then centres the dialog
        // at full width and content height.
        super.applyWindowStyle(lp,w,true);
        lp.gravity = Gravity.CENTER;
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_lable, null);
        dataView = (DataExplaintionView) v.findViewById(R.id.dataView);
        cancelButton = (TextView) v.findViewById(R.id.dialog_lable_cancel);
        finishButton = (TextView) v.findViewById(R.id.dialog_lable_finish);
        tabStrip = (PagerSlidingTabStrip) v.findViewById(R.id.lable_indicator);
        tabStrip.setTextSize(VLDensityUtils.sp2px(context, 12));
        tabStrip.setTextSelectedColor(0xFF4D98D0);
        tabStrip.setTextColor(0xFFA4A4A4);
        tabStrip.setIndicatorColor(0xFF4B98D0);
        viewPager = (ViewPager) v.findViewById(R.id.lable_viewpager);
        setContentView(v);
        // Starts the label load; its results come back through showState, dismissDialog,
        // showLables and showErrorMessage.
        presenter.unregisterMessages();
    }

    @Override
    public void setClickListener(OnLableClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void closeDialog() {
        super.dismiss();
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomLableDialog.this.dismiss();
            }
        });
        finishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the page now in view is read. Each page has its own adapter and its own
                // checked label, so a label checked on another tab is not submitted.
                LableBean bean = (lableViews == null || lableViews.isEmpty()) ? null
                        : lableViews.get(viewPager.getCurrentItem()).getCheckedLable();
                if (bean == null) {
                    showToast(getContext().getString(R.string.lable_notselect_tips));
                } else {
                    selectedLableId = bean.getLableId();
                    // clickListener must be set through setClickListener before a label is
                    // confirmed.
                    clickListener.onLableClick(bean.getGoodsId());
                    RoomLableDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss2() {
        super.show();
    }

    @Override
    public void showLables(List<LableListBean> list) {
        // Rebuilds every page and title from scratch and drops any earlier selection; page i and
        // title i come from the same group.
        lableViews = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LableListView lableView = new LableListView(getContext());
            lableView.setData(list.get(i).getLableList());
            lableViews.add(lableView);
            titles.add(list.get(i).getTagName());
        }
        LablePagerAdapter adapter = new LablePagerAdapter();
        adapter.setPages(lableViews);
        adapter.setTitles(titles);
        viewPager.setAdapter(adapter);
        // Linked after the adapter is set, so the pages and their titles are in place when the
        // strip attaches.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public void showState(int state) {
        // Hides the pager and tabs while the state view is up; dismissDialog reverses exactly
        // these three visibility changes.
        dataView.setShowType(state);
        dataView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        tabStrip.setVisibility(View.GONE);
    }

    @Override
    public void dismissDialog() {
        dataView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        tabStrip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(int code1, int code2, String msg) {
        // Only the second code and the message reach handleServerError; the first argument, which
        // the presenter passes as 1, is not used.
        handleServerError(code2, msg);
    }

    public interface OnLableClickListener {
        void onLableClick(int goodsId);
    }

}
