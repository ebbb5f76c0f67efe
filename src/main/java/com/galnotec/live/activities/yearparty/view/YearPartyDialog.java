/*
 * Shows one streamer's annual-gala card from a YearPartyBean and redraws parts of it as new
 * numbers arrive. setPartyInfo stores the bean and fills every view. updateVotes and
 * updateRankDiff write into that same bean and repaint only their own lines. The stored bean is
 * the shared state, so both update calls do nothing until setPartyInfo has received a non-null
 * bean.
 */
package com.galnotec.live.activities.yearparty.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnotec.live.activities.yearparty.bean.YearPartyBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

/**
 * 年度盛典：主播的赛区、排名、票数和积分，以及与上一名的差距
 */
public class YearPartyDialog extends WboDialogParent implements IYearPartyDialog<YearPartyBean> {

    private ImageView avatarView;
    private ImageView levelView;
    private TextView nameView;
    private TextView rankView;
    private TextView votesView;
    private TextView diffView;
    private YearPartyBean bean;

    public YearPartyDialog(Context context) {
        super(context);
        // Inflated with no parent. The dialog's content is set to this layout only after every
        // child view is found and the close listener is wired.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_year_party, null);
        avatarView = (ImageView) view.findViewById(R.id.year_party_avatar);
        levelView = (ImageView) view.findViewById(R.id.year_party_level);
        nameView = (TextView) view.findViewById(R.id.year_party_name);
        rankView = (TextView) view.findViewById(R.id.year_party_rank);
        votesView = (TextView) view.findViewById(R.id.year_party_votes);
        diffView = (TextView) view.findViewById(R.id.year_party_diff);
        view.findViewById(R.id.year_party_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
    }

    public void setPartyInfo(YearPartyBean bean) {
        // Stored before the null check, so passing null also drops an earlier bean and turns later
        // updates into no-ops.
        this.bean = bean;
        if (bean == null) {
            return;
        }
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()), avatarView);
        levelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(bean.getBroadLevel()));
        nameView.setText(bean.getNickName());
        showVotes();
        showRank();
    }

    public void updateVotes(int amount, int integral) {
        if (bean != null) {
            // This writes into the caller's own bean object, because the reference is kept rather
            // than copied.
            bean.setAmount(amount);
            bean.setIntegral(integral);
            showVotes();
        }
    }

    public void updateRankDiff(String matchRank, int diff) {
        if (bean != null) {
            bean.setMatchRank(matchRank);
            bean.setDiff(diff);
            showRank();
        }
    }

    public void showDialog() {
        show();
    }

    private void showVotes() {
        // Reached only after a null check on bean. For example, amount 120 and integral 35 show
        // 票数：120  积分：35.
        votesView.setText("票数：" + bean.getAmount() + "  积分：" + bean.getIntegral());
    }

    private void showRank() {
        rankView.setText(bean.getMatch() + " " + bean.getMatchRank());
        // For example, diff 50 shows 距上一名还差：50. matchRank is joined to the match text with a
        // single space.
        diffView.setText("距上一名还差：" + bean.getDiff());
    }
}
