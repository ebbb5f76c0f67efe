/*
 * Shows the details of one badge in a centered dialog: its image, name, unlock condition,
 * progress, holder and time text. RoomBadgeView creates it once, calls setBadge before each show,
 * and calls updateProgress while it is open. setBadge stores the badge and fills the views,
 * choosing a lit or unlit layout by status. updateProgress repaints only the progress line, and
 * only for the same medal id.
 */
package com.galnotec.live.room.medal.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLTimeUtils;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.room.medal.bean.BadgeBean;
import com.rensano.android.activity.R;

public class BadgeIntrodutionDialog extends WboDialogParent implements IBadgeIntrodutionView {
    private VLRoundImageView iconView;
    private TextView conditionTv;
    private TextView progressTv;
    private TextView lightTimeTv;
    private TextView nameTv;
    private TextView peopleTv;
    private TextView timeTipsTv;
    private TextView knowButton;
    private RelativeLayout contentLayout;
    /**
     * Badge last passed to setBadge; updateProgress compares against it, so setBadge must have
     * been called first.
     */
    private BadgeBean badge;

    public BadgeIntrodutionDialog(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window,
                                 boolean canceledBacking) {
        // Always passes true as canceledBacking, whatever the caller gave, then centers the window
        // and sizes it from two dimension resources.
        super.applyWindowStyle(params, window, true);
        params.gravity = Gravity.CENTER;
        window.setLayout((int) getContext().getResources().getDimension(R.dimen.dp550), (int) getContext().getResources().getDimension(R.dimen.dp460));
    }

    private void initViews(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_badge_introdution, null);
        setContentView(rootView);
        iconView = (VLRoundImageView) rootView.findViewById(R.id.badge_icon_iv);
        conditionTv = (TextView) rootView.findViewById(R.id.badge_light_condition_tv);
        progressTv = (TextView) rootView.findViewById(R.id.badge_progress_tv);
        lightTimeTv = (TextView) rootView.findViewById(R.id.badge_light_time_tv);
        nameTv = (TextView) rootView.findViewById(R.id.badge_name_tv);
        peopleTv = (TextView) rootView.findViewById(R.id.badge_light_people_tv);
        timeTipsTv = (TextView) rootView.findViewById(R.id.badge_introdution_time_tips_tv);
        knowButton = (TextView) rootView.findViewById(R.id.i_know_tv);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.badge_content_all);
        // Returning true for every event makes the button consume the whole gesture, and the
        // dialog closes on finger lift rather than on press.
        knowButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
    }

    /**
     * Icon, name and condition are set for every status; a status other than 0 or 1 leaves the
     * progress, holder and time views as they were.
     */
    private void bindBadge(BadgeBean badge) {
        WboImageLoaderModel.getInstance().displayImage(badge.getBadgeCardImg(), iconView);
        nameTv.setText(badge.getMedalName());
        conditionTv.setText(badge.getFinishDesc());
        // Status 1 shows a fixed lit text in red, the holder, and the expiry formatted from a long
        // timestamp.
        if (badge.getStatus() == 1) {
            progressTv.setText(R.string.badge_has_lighted);
            progressTv.setTextColor(0xfff64747);
            peopleTv.setText(badge.getElchee());
            lightTimeTv.setText(VLTimeUtils.formatYearTimeFromLong(badge.getExpire()));
            timeTipsTv.setText(R.string.badge_light_time_tips);
        } else if (badge.getStatus() == 0) {
            String str = badge.getProcess();
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(0xfff64747);
            ForegroundColorSpan fcsGray = new ForegroundColorSpan(0xff3f3f3f);

            SpannableStringBuilder ssb = new SpannableStringBuilder(str);
            ssb.setSpan(fcsRed, 0, findSeparatorIndex(str), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The gray span starts where the red one ends, so they never overlap; with no "/" the
            // index equals the length and the gray span is empty.
            ssb.setSpan(fcsGray, findSeparatorIndex(str), str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            progressTv.setText(ssb);
            peopleTv.setText(R.string.badge_elchee_none);
            lightTimeTv.setText(badge.getExpDesc());
            timeTipsTv.setText(R.string.badge_light_shixiao_tips);
        }
    }

    @Override
    public void setBadge(BadgeBean badge) {
        this.badge = badge;
        bindBadge(badge);
    }

    @Override
    public void showState(int state) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showErrorMessage(int errorCode, int showType, String message) {

    }

    /**
     * Index of the first "/", which splits the red part from the gray part, or the length of the
     * text when it has no "/".
     */
    private int findSeparatorIndex(String str) {
        int index = str.indexOf("/");
        return index < 0 ? str.length() : index;
    }

    @Override
    public void updateProgress(BadgeBean badge) {
        // Badges with another medal id are ignored, and the name, status and time views are never
        // touched here.
        if (this.badge.getMedalId() == badge.getMedalId()) {
            ForegroundColorSpan fcsRed = new ForegroundColorSpan(0xfff64747);
            ForegroundColorSpan fcsGray = new ForegroundColorSpan(0xff3f3f3f);

            // Uses the same two-color split as bindBadge, whatever the new badge's status is.
            SpannableStringBuilder ssb = new SpannableStringBuilder(badge.getProcess());
            ssb.setSpan(fcsRed, 0, findSeparatorIndex(badge.getProcess()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(fcsGray, findSeparatorIndex(badge.getProcess()), badge.getProcess().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            progressTv.setText(ssb);
        }
    }
}
