/*
 * A dialog showing activity details: a level icon, the user's rank section, plank and brick
 * progress rows, a close area and a link to a details web page. Views are found once in the
 * constructor and kept as fields typed by small interfaces. bindData fills every section from one
 * bean, while the single setters let the manager patch progress, description and rank as messages
 * arrive. The window gets a fixed, density-scaled size, is centered, and has a transparent
 * background.
 */
package com.galnotec.live.activities.workerday.view.introview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.activities.workerday.bean.WorkerDayActBean;
import com.galnotec.live.activities.workerday.view.iconview.IWorkerDayIconView;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

@NBSInstrumented
public class WorkerDayIntroView extends WboDialogParent implements View.OnClickListener, IWorkerDayIntroView {

    private IWorkerDayIntroUserRankView userRankView;
    private IWorkerDayIconView iconView;
    private TextView nextRankDistanceText;
    private IWorkerDayIntroProgress plankProgress;
    private IWorkerDayIntroProgress brickProgress;
    private FrameLayout closeLayout;
    private TextView moreDetailsText;

    /**
     * Kept so the click handler can start the details web page.
     */
    private Context context;

    public WorkerDayIntroView(Context context) {
        this(context, 0);
    }

    public WorkerDayIntroView(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // initView runs in the constructor, so all view fields are set before any setter or
        // bindData call.
        initView(context);
    }

    private void initView(Context context) {
        // Inflated without a parent because the view becomes the dialog's content through
        // setContentView.
        View v = LayoutInflater.from(context).inflate(R.layout.room_workerday_view, null);
        findViews(v);
        bindClickListeners();
        setContentView(v);
    }

    private void bindClickListeners() {
        closeLayout.setOnClickListener(this);
        moreDetailsText.setOnClickListener(this);
    }

    private void findViews(View v) {
        // The casts assume the layout places views implementing these interfaces at these ids; a
        // mismatch throws ClassCastException when the dialog is built.
        iconView = (IWorkerDayIconView) v.findViewById(R.id.iv_workerdayicon);
        closeLayout = (FrameLayout) v.findViewById(R.id.fl_workerdayiconclose);
        userRankView = (IWorkerDayIntroUserRankView) v.findViewById(R.id.workerDayIntroUserRankView);
        nextRankDistanceText = (TextView) v.findViewById(R.id.tv_distance_next_rank);
        plankProgress = (IWorkerDayIntroProgress) v.findViewById(R.id.pg_plank);
        brickProgress = (IWorkerDayIntroProgress) v.findViewById(R.id.pg_brick);
        moreDetailsText = (TextView) v.findViewById(R.id.tv_moredetails);
    }

    public void setPlankProgress(int process) {
        plankProgress.setCurrentProgressNumber(process);
    }

    public void setPlankDescribe(String describe) {
        plankProgress.setDescribe(describe);
    }

    public void setBrickProgress(int process) {
        brickProgress.setCurrentProgressNumber(process);
    }

    public void setBrickDescribe(String describe) {
        brickProgress.setDescribe(describe);
    }

    public void setCurrentRank(String rank) {
        userRankView.setCurrentRank(rank);
    }

    /**
     * Public pass-through to dismiss, called by the manager on "Close".
     */
    public void dismiss2() {
        this.dismiss();
    }

    /**
     * Ids 0 and 1 tell each row which label to show; the bean must not be null.
     */
    public void bindData(WorkerDayActBean bean) {
        userRankView.setFirstData(bean);
        iconView.setLevel(bean.getLevel());
        plankProgress.setProgressInfo(0, bean.getPlankProcess(), bean.getPlankDescribe());
        brickProgress.setProgressInfo(1, bean.getBrickProcess(), bean.getBrickDescribe());
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp, Window window, boolean flag) {
        // Sizes are given in dp and converted to pixels for the current screen density before the
        // parent applies the rest of the style.
        lp.height = VLDensityUtils.dip2px(324.0F);
        lp.width = VLDensityUtils.dip2px(304.0F);
        lp.gravity = Gravity.CENTER;
        // fully transparent green (alpha 0)
        window.setBackgroundDrawable(new ColorDrawable(0x0000FF00));
        super.applyWindowStyle(lp, window, flag);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Only the close area and the details text are registered with this listener, so other ids
        // fall to the empty default case.
        switch (v.getId()) {
            case R.id.fl_workerdayiconclose:
                this.dismiss();
                break;
            case R.id.tv_moredetails:
                WebActivity.start(context, "五一劳动忙~搬砖又造房", UrlHtmlConstants.laborDayUrl);
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
