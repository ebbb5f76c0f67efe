/*
 * Dialog summarizing a broadcaster's Children's Day progress: avatar, current count, score and
 * rank, the entry ranked just ahead, and a top contributor section that switches between a no-user
 * message and the contributor's avatar, name and gift count. setData fills everything from a
 * ChildrenBean, while setCurrentCount, setRankInfo and setUserInfo let ChildrenView update single
 * parts later. The close button dismisses it and the detail button opens the activity page in
 * WebActivity.
 */
package com.galnotec.live.activities.childrensday.view;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.activities.childrensday.bean.ChildrenBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

/**
 * Fields hold views found once in initViews, so setters may run as soon as the constructor
 * returns.
 */
public class ChildrenMainDialog extends WboDialogParent implements View.OnClickListener, IChildrenMainView {
    private ImageView headerImage;
    private TextView currentCountText;
    private TextView currentScoreText;
    private TextView currentRankText;
    private TextView differenceCountText;
    private TextView differenceScoreText;
    private TextView noUserText;
    private LinearLayout hasUserLayout;
    private ImageView userHeaderImage;
    private TextView userNameText;
    private TextView userGiftCountText;
    private Context context;

    public ChildrenMainDialog(Context context) {
        super(context);
        this.context = context;
        // The layout must be set before initViews, since findViewById returns null until then.
        setContentView(R.layout.children_main_dialog);
        initViews();
    }

    private void initViews() {
        headerImage = (ImageView) findViewById(R.id.mChildrenMainHeader);
        currentCountText = (TextView) findViewById(R.id.mChildrenMainCurrentCount);
        currentScoreText = (TextView) findViewById(R.id.mChildrenMainCurrentScore);
        currentRankText = (TextView) findViewById(R.id.mChildrenMainCurrentRank);
        differenceCountText = (TextView) findViewById(R.id.mChildrenMainCurrentDifferenceCount);
        differenceScoreText = (TextView) findViewById(R.id.mChildrenMainCurrentDifferenceScore);
        noUserText = (TextView) findViewById(R.id.mChildrenMainNoUser);
        hasUserLayout = (LinearLayout) findViewById(R.id.mChildrenMainHasUser);
        userHeaderImage = (ImageView) findViewById(R.id.mChildrenMainUserHeader);
        userNameText = (TextView) findViewById(R.id.mChildrenMainUserName);
        userGiftCountText = (TextView) findViewById(R.id.mChildrenMainUserGiftCount);

        findViewById(R.id.mChildrenMainCloseBtn).setOnClickListener(this);
        findViewById(R.id.mChildrenMainSeeDetailBtn).setOnClickListener(this);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams attributes, Window window, boolean isGrabFocus) {
        // Always passes true for isGrabFocus, whatever the caller gives.
        super.applyWindowStyle(attributes, window, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mChildrenMainCloseBtn:
                dismiss();
                break;
            case R.id.mChildrenMainSeeDetailBtn:
                String title = VLResourceUtils.getString(R.string.children_day_activity_detail_title);
                // The dialog stays open while the web page is launched.
                WebActivity.launch(context, title, UrlHtmlConstants.childrenDayUrl);
                break;
        }
    }

    private void showNoUser() {
        noUserText.setVisibility(View.VISIBLE);
        hasUserLayout.setVisibility(View.GONE);
    }

    private void showHasUser() {
        noUserText.setVisibility(View.GONE);
        hasUserLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setUserInfo(long userId, String headUrl, String nickName, int count) {
        // Concatenating with "" turns a null nickname into the text "null" rather than failing.
        userNameText.setText(context.getString(R.string.children_main_user_name, "" + nickName));
        userGiftCountText.setText(context.getString(R.string.children_main_user_gift_count, "" + count));
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(headUrl), userHeaderImage);
        // Showing the contributor here means any direct caller also replaces the no-user message.
        showHasUser();
    }

    @Override
    public void setCurrentCount(int count) {
        currentCountText.setText(context.getString(R.string.children_main_current_count, "" + count));
    }

    @Override
    public void setRankInfo(int score, int rankNumber, String differenceName, int differenceScore) {
        currentScoreText.setText(context.getString(R.string.children_main_current_score, "" + score));

        String differenceCount;
        String differenceScoreValue;
        // Rank 0 shows a placeholder, ranks above 100 collapse to "100+", and others show the
        // number: 57 shows "57", 150 shows "100+".
        if (rankNumber == 0) {
            differenceCount = "暂无";
        } else if (rankNumber > 100) {
            differenceCount = "100+";
        } else {
            differenceCount = "" + rankNumber;
        }
        currentRankText.setText(context.getString(R.string.children_main_current_rank, differenceCount));

        // With no rank or first place there is nobody ahead, so the gap shows placeholder text and
        // "--"; e.g. rank 3 with name A and 120 shows A and "120". differenceCount is reused here
        // for the name ahead.
        if (rankNumber == 0 || rankNumber == 1) {
            differenceCount = "无";
            differenceScoreValue = "--";
        } else {
            differenceCount = differenceName;
            differenceScoreValue = differenceScore + "";
        }

        differenceCountText.setText(context.getString(R.string.children_main_difference_count, differenceCount));
        differenceScoreText.setText(context.getString(R.string.children_main_difference_score, differenceScoreValue));
    }

    @Override
    public void display() {
        show();
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public void setData(ChildrenBean bean) {
        // A null bean changes nothing, which is what happens when ChildrenView creates the dialog
        // before any data has arrived.
        if (bean != null) {
            WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(bean.getBroadAvatar()), headerImage);
            setCurrentCount(bean.getCurrent());
            setRankInfo(bean.getIntegral(), bean.getRank(), bean.getFrontNickname(), bean.getFrontIntegral());
            // A user id of 0 means no contributor yet.
            if (bean.getUserId() == 0) {
                showNoUser();
            } else {
                showHasUser();
                setUserInfo(bean.getUserId(), bean.getUserAvatar(), bean.getNickname(), bean.getContribution());
            }
        }
    }
}
