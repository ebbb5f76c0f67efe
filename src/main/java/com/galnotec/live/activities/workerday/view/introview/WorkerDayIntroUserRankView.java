/*
 * A rank section showing the user's avatar, the current rank after a fixed prefix, and the next
 * level's name. setFirstData fills all three from one bean. setCurrentRank can then update the
 * rank alone as rank messages arrive.
 */
package com.galnotec.live.activities.workerday.view.introview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.galnotec.live.activities.workerday.bean.WorkerDayActBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.rensano.android.activity.R;

public class WorkerDayIntroUserRankView extends RelativeLayout implements IWorkerDayIntroUserRankView {

    private VLRoundImageView portraitView;
    private TextView currentRankText;
    private TextView nextRankText;

    public WorkerDayIntroUserRankView(Context context) {
        this(context, null);
    }

    public WorkerDayIntroUserRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(final Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.workerdayintro_userrank_view, this, true);
        portraitView = (VLRoundImageView) v.findViewById(R.id.iv_portrait);
        currentRankText = (TextView) v.findViewById(R.id.tv_current_rank);
        nextRankText = (TextView) v.findViewById(R.id.tv_next_rank);
    }

    public void setUserPortrait(final String portraitUrl) {
        // The raw avatar value is turned into a medium-size avatar URL before the shared image
        // loader draws it into the round view.
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(portraitUrl), portraitView);
    }

    @Override
    public void setCurrentRank(final String currentRank) {
        // The value is appended to a fixed prefix, so an empty rank shows the prefix alone.
        currentRankText.setText("当前等级排名: " + currentRank);
    }

    public void setNextRank(final String nextRank) {
        nextRankText.setText(nextRank);
    }

    @Override
    public void setFirstData(WorkerDayActBean actBean) {
        // The bean's values are passed through unchanged; the bean must not be null.
        setUserPortrait(actBean.getAvatar());
        setCurrentRank(actBean.getRank());
        setNextRank(actBean.getNextLevelName());
    }
}
