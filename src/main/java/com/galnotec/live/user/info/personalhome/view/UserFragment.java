/*
 * Builds the personal profile tab. It inflates the layout, asks PersonalPresenter to load the
 * user, and implements IPersonalView so the presenter's callbacks fill in balances, levels, fans,
 * avatar, contribution ranking, sign-in and message tips. Click handlers are wired only in
 * onRefreshDone, after a successful load, and onClick routes each view id to a screen launch, some
 * with census events. Sign-in state lives in todaySigned, is read back from the key_sign_info
 * cache on resume and tab show, and is combined with newsTipShown to drive HomeActivity's tab tip.
 * The fragment also serves as the IQueryBindView for the live button and listens for event 101.
 */
package com.galnotec.live.user.info.personalhome.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.ui.FastBlur;
import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.FromTrace;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.car.view.CarActivity;
import com.galnotec.live.charge.presenter.ChargePresenter;
import com.galnotec.live.customerservice.view.CustomerServiceActivity;
import com.galnotec.live.invite.InvitePresenter;
import com.galnotec.live.main.HomeActivity;
import com.galnotec.live.market.vip.view.VIPActivity;
import com.galnotec.live.rank.roomrank.presenter.RoomRankPresenter;
import com.galnotec.live.relation.fans.presenter.FansPresenter;
import com.galnotec.live.relation.fllow.presenter.FllowPresenter;
import com.galnotec.live.setting.setting.view.SettingActivity;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.galnotec.live.signin.view.SignInActivity;
import com.galnotec.live.signin.view.SignInDialog;
import com.galnotec.live.update.UpdateUtils;
import com.galnotec.live.user.bindmobile.presenter.QureyBindMobilePresenter;
import com.galnotec.live.user.bindmobile.view.BindMobileActivity;
import com.galnotec.live.user.bindmobile.view.IQueryBindView;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.commonview.UserContributionLinearLayout;
import com.galnotec.live.user.commonview.UserInfoLinearLayout;
import com.galnotec.live.user.editinfo.presenter.EditUserPresenter;
import com.galnotec.live.user.info.newscenter.view.NewsCenterListActivity;
import com.galnotec.live.user.info.personalhome.presenter.PersonalPresenter;
import com.galnotec.live.user.info.userdeal.presenter.UserDealPresenter;
import com.galnotec.live.user.info.userprivatechat.PrivateChatActivity;
import com.galnotec.live.user.minemoney.presenter.MineMoneyPresenter;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.utils.WboCacheManager;
import com.rensano.android.activity.R;

import java.util.List;

@SuppressLint("InflateParams")
@NBSInstrumented
public class UserFragment extends WboFragment implements View.OnClickListener,
        IQueryBindView, IPersonalView {

    private PersonalPresenter personalPresenter = new PersonalPresenter(this);

    /**
     * A single builder configured in onCreate. avatarOptions is built from it there, so it is null
     * until onCreate has run.
     */
    private DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
    private DisplayImageOptions avatarOptions;

    private TextView xiBiText;
    private TextView harvestText;
    private TextView levelText;
    private TextView fansText;
    private TextView followingsText;
    private UserInfoLinearLayout userInfoLayout;
    private View rootView;
    private View containerView;
    private TextView signRedTips;
    private TextView newMsgText;
    /**
     * True once sign-in info says the user signed today, or when no sign-in info is available.
     * While it stays false, onResume and onTabShow keep re-reading the cached key_sign_info.
     */
    private boolean todaySigned;
    private UserContributionLinearLayout contributionLayout;
    private VLRoundImageView archivesImage;
    private ImageView wealthLevelImage;
    private ImageView broadcastLevelImage;
    private TextView moneyButton;
    private View liveButton;
    /**
     * Set from the presenter's new-message count. updateHomeTab reads it to decide whether the
     * home tab tip shows.
     */
    private boolean newsTipShown;
    private TextView newsRedTips;
    private View nobilityButton;
    /**
     * Cleared after the first sign-in dialog, so each fragment instance shows the dialog at most
     * once.
     */
    private boolean showSignDialog = true;

    public static UserFragment newInstance() {
        return new UserFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Avatars are cached in memory and on disk and drawn as circles by CircleBitmapDisplayer.
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.displayer(new CircleBitmapDisplayer());
        avatarOptions = optionsBuilder.build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, which is why the InflateParams lint warning is suppressed on
        // the class.
        rootView = inflater.inflate(R.layout.fragment_user, null, false);
        userInfoLayout = (UserInfoLinearLayout) rootView.findViewById(R.id.userHeadInfo);
        userInfoLayout.setVisiableLine(2);
        xiBiText = (TextView) rootView.findViewById(R.id.userXiBiText);
        harvestText = (TextView) rootView.findViewById(R.id.userHarvestText);
        levelText = (TextView) rootView.findViewById(R.id.userLevelText);
        fansText = (TextView) rootView.findViewById(R.id.fansText);
        followingsText = (TextView) rootView.findViewById(R.id.followingsText);
        containerView = rootView.findViewById(R.id.userfragment_container);
        signRedTips = (TextView) rootView.findViewById(R.id.sign_red_tips);
        contributionLayout = (UserContributionLinearLayout) rootView.findViewById(R.id.userContribution);
        newMsgText = (TextView) rootView.findViewById(R.id.new_msg);
        archivesImage = (VLRoundImageView) rootView.findViewById(R.id.archives_image);
        wealthLevelImage = (ImageView) rootView.findViewById(R.id.wealth_level);
        broadcastLevelImage = (ImageView) rootView.findViewById(R.id.broadcast_level);
        moneyButton = (TextView) rootView.findViewById(R.id.userMoneyBtn);
        newsRedTips = (TextView) rootView.findViewById(R.id.news_center_red_tips);
        nobilityButton = rootView.findViewById(R.id.nobility_open_btn);

        // This starts the first user load with refreshDone true. The click listeners are attached
        // only when that load succeeds and onRefreshDone runs, so before then the buttons do not
        // respond.
        personalPresenter.unregisterMessages();
        // liveButton must be assigned before onRefreshDone runs, because onRefreshDone attaches a
        // listener to it and setLoading toggles it.
        liveButton = rootView.findViewById(R.id.userlive_btn);
        // Event 101 is handled in onMessage to refresh the charge button text.
        registerMessages(new int[]{101});

        return rootView;
    }

    @Override
    public void onRefreshDone() {
        // Called after every successful load, not just the first. setOnClickListener replaces the
        // previous listener, so repeated calls do not stack handlers.
        rootView.findViewById(R.id.userPrivateChat).setOnClickListener(this);
        //钻石充值
        rootView.findViewById(R.id.userMoneyBtn).setOnClickListener(this);
        //钻石获取
        rootView.findViewById(R.id.userHarvestBtn).setOnClickListener(this);
        //等级
        rootView.findViewById(R.id.userLevelBtn).setOnClickListener(this);
        //关注
        rootView.findViewById(R.id.btnFllowings).setOnClickListener(this);
        //粉丝
        rootView.findViewById(R.id.btnFans).setOnClickListener(this);
        // 签到
        rootView.findViewById(R.id.rl_sign).setOnClickListener(this);
        // 邀请
        rootView.findViewById(R.id.rl_invide).setOnClickListener(this);
        //客服咨询
        rootView.findViewById(R.id.rl_custmorservice).setOnClickListener(this);
        //新消息
        rootView.findViewById(R.id.rl_news_center).setOnClickListener(this);
        //交易记录
        rootView.findViewById(R.id.user_deal).setOnClickListener(this);
        //主播认证
        liveButton.setOnClickListener(this);
        //我的爱车
        rootView.findViewById(R.id.usercar_btn).setOnClickListener(this);
        //用户信息
        userInfoLayout.setOnClickListener(this);
        //编辑用户信息
        findView(R.id.userHeadInfoParent).setOnClickListener(this);
        //用户贡献榜
        contributionLayout.setOnClickListener(this);
        //设置
        rootView.findViewById(R.id.userSettingArea).setOnClickListener(this);
        // 开通vip
        nobilityButton.setOnClickListener(this);
    }

    @Override
    public void onTabShow() {
        super.onTabShow();
        // Every time the tab is shown, the user is reloaded. The view-dependent checks below run
        // only after onCreateView has set rootView.
        personalPresenter.reloadData();
        if (rootView != null) {
            if (!todaySigned) {
                // A null cache entry is treated as already signed by updateSignStatus, which hides
                // the red tip.
                updateSignStatus((SignInInfoBean) WboCacheManager.getInstance().getSerializable(
                        "key_sign_info"));
            }

            // The new_msg label follows UpdateUtils.isNewVersion, not the message count. The
            // message count drives newsRedTips through setNewMsgVisible.
            newMsgText.setVisibility(UpdateUtils.isNewVersion() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showUserInfo(UserBean user) {
        // 开通vip
        if (user.getNobleLevel() > 0) {
            nobilityButton.setVisibility(View.GONE);
        } else {
            nobilityButton.setVisibility(View.VISIBLE);
        }

        xiBiText.setText(user.getAmount() + "");
        harvestText.setText(user.getBeans() + "");
        levelText.setText(user.getUserLevel() + "");
        // Counts are turned into strings so that highlightNumber can style exactly the characters
        // of the number.
        fansText.setText(highlightNumber(R.string.user_fans_text, user.getFansCount() + ""));
        followingsText.setText(highlightNumber(R.string.user_attention_text, user.getAttentionCount() + ""));

        wealthLevelImage.setImageResource(WboImageUrlUtils.getLevelResId(user.getLevel()));
        broadcastLevelImage.setImageResource(WboImageUrlUtils.getBrocastLevelResId(user.getBroadLevel()));

        // isInEditMode is true only in the layout editor, where image loading is skipped.
        if (!archivesImage.isInEditMode()) {
            WboImageLoaderModel.getInstance().displayImageWithListener(WboImageUrlUtils.getAvatarMediumUrl(user.avatar),
                    archivesImage, avatarOptions, new SimpleImageLoadingListener() {

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            super.onLoadingComplete(imageUri, view, loadedImage);
                            // The loaded avatar is blurred and used as the header background. The
                            // avatar view is made visible only once loading succeeds.
                            Bitmap blurredBitmap = FastBlur.blurScaled(loadedImage);
                            BitmapDrawable bg = new BitmapDrawable(blurredBitmap);
                            containerView.setBackgroundDrawable(bg);
                            archivesImage.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            super.onLoadingFailed(imageUri, view, failReason);
                            // INVISIBLE keeps the avatar's space in the layout while hiding the
                            // failed image.
                            archivesImage.setVisibility(View.INVISIBLE);
                        }
                    });
        }
        userInfoLayout.bindUserInfo(user, 2);
    }

    @Override
    public void showSignIn(SignInInfoBean signInfoBean) {
        // The dialog appears only on the first prompt. Later prompts just update the red tip
        // through updateSignStatus.
        if (showSignDialog) {
            SignInDialog signInDialog = new SignInDialog(getActivity());
            signInDialog.setOwnerActivity(getActivity());
            signInDialog.showSignInInfo(signInfoBean);
            showSignDialog = false;
        }

        updateSignStatus(signInfoBean);
    }

    @Override
    public void updateSignStatus(SignInInfoBean info) {
        // Null info counts as signed, so the tip is hidden whenever no sign-in data is available.
        if (info == null || info.isTodaySignStatus()) {
            signRedTips.setVisibility(View.GONE);
            todaySigned = true;
        } else {
            signRedTips.setVisibility(View.VISIBLE);
            todaySigned = false;
        }
        // The home tab tip is recomputed on every status change, combining this flag with
        // newsTipShown.
        updateHomeTab();
    }

    private void updateHomeTab() {
        // The host activity must be a HomeActivity, otherwise the cast throws. The tip is hidden
        // only when the user has signed today and there is no news tip. For example, signed with
        // news pending shows it, and unsigned with no news also shows it.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        // 更新醒目标识tab(这里只会显示隐藏)
        homeActivity.setTabTipVisibility((todaySigned && !newsTipShown) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setNewMsgVisible(boolean visible) {
        // Recorded here so that updateHomeTab can combine it with the sign-in state. Setting it
        // does not itself update the home tab.
        newsTipShown = visible;
        newsRedTips.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHomeRefresh() {
        // Like updateHomeTab, this requires the host to be a HomeActivity.
        HomeActivity activity = (HomeActivity) getActivity();
        activity.refreshTabTip();
    }

    private void updateChargeText() {
        // With no cached user the button keeps its current text. Otherwise first-charge users get
        // the gift-pack label.
        UserBean user = UserModel.getInstance().getUser();
        if (user != null) {
            moneyButton.setText(user.isFirstCharge() ? R.string.first_charge_gift_packs
                    : R.string.charge_hit_text);
        }
    }

    /**
     * Only the first s.length() characters are coloured and resized, so the number is highlighted
     * only when the string resource places the argument at the start. For example, s = "128"
     * styles characters 0 to 2 of the formatted text.
     */
    private CharSequence highlightNumber(int res, String s) {
        String format = getResources().getString(res, s);
        int numberLength = s.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(format);
        int color = VLResourceUtils.getColor(R.color.fans_attention_num_text_color);
        ssb.setSpan(new ForegroundColorSpan(color), 0, numberLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(VLResourceUtils.getDimen(R.dimen.sp13)),
                0, numberLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the charge label and re-checks the cached sign-in info each time the fragment
        // resumes, for instance after returning from the sign-in screen.
        updateChargeText();
        if (!todaySigned) {
            updateSignStatus((SignInInfoBean) WboCacheManager.getInstance()
                    .getSerializable("key_sign_info"));
        }
    }

    @Override
    public void showArchives(List<UserArchivesBean> rankList) {
        contributionLayout.setData(rankList);
    }

    @Override
    public void onClick(View v) {
        // The trace engine's enter and exit calls bracket the whole switch, so the exit call runs
        // for unmatched ids too.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.userHeadInfoParent:
            case R.id.userHeadInfo:
                //编辑个人信息
                EditUserPresenter.startSelf(getActivity(), 1);
                break;
            case R.id.userSettingArea:
                //设置
                SettingActivity.startSelf(getActivity());
                break;

            case R.id.nobility_open_btn:
                CensusModel.getInstance().tjPtEn("18000", "18009");
                VIPActivity.start(getContext(), true);
                break;

            case R.id.userPrivateChat:
                PrivateChatActivity.start(getActivity());
                break;
            case R.id.userContribution:
                //跳转到贡献榜
                UserBean user = UserModel.getInstance().getUser();
                RoomRankPresenter.startRoomRank(getActivity(), user.userId,
                        user.nickName, user.userId, 1, 1);
                break;
            case R.id.btnFllowings:
                FllowPresenter.startSelf(getActivity(), 1);
                break;
            case R.id.btnFans:
                toFansActivity();
                break;
            case R.id.userMoneyBtn:
                //钻石充值
                ChargePresenter.startSelf(getActivity(), 1);
                break;
            case R.id.userHarvestBtn:
                //钻石提取
                MineMoneyPresenter.startFromFragment(this, 1);
                break;
            case R.id.userlive_btn:// 主播认证
                // The live button stays disabled while the mobile-binding query runs. This
                // fragment is passed as the IQueryBindView, so showBoundMobile starts live through
                // HomeActivity and showUnbound opens BindMobileActivity.
                setLoading(true);
                QureyBindMobilePresenter presenter = new QureyBindMobilePresenter(this);
                presenter.unregisterMessages();
                break;
            case R.id.usercar_btn:// 我的爱车
                CarActivity.start(getActivity());
                CensusModel.getInstance().sendTj("18000", "18005",
                        "/userInfo", "", "", "/userInfo/myCar");
                break;
            case R.id.user_deal://交易记录
                UserDealPresenter.start(getContext());
                break;
            case R.id.rl_sign:// 签到
                // The red tip is hidden at once on tap, before the sign-in screen reports
                // anything.
                signRedTips.setVisibility(View.GONE);
                SignInActivity.start(getActivity());
                CensusModel.getInstance().tjPtEn("18000", "18006");
                break;
            case R.id.rl_invide:// 邀请
                InvitePresenter.openInvite((Context) getActivity());
                CensusModel.getInstance().tjPtEn("18000", "18010");
                break;
            case R.id.rl_news_center:
                NewsCenterListActivity.start(getActivity());
                break;
            case R.id.rl_custmorservice:// 客服
                CensusModel.getInstance().sendTj("18000", "18008",
                        "/userInfo", "", "", "/callCenter");
                CustomerServiceActivity.start(getActivity());
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    @FromTrace(event = "fans_list", from = "user_fragment")
    private void toFansActivity() {
        FansPresenter.startSelf(getActivity(), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads the profile. Cancelled results or other codes
        // leave the data as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            personalPresenter.reloadData();
        }
    }

    @Override
    public void showState(int type) {
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    public void showErrorMessage(int type, int code, String msg) {
        // The type argument is ignored, and only the code and message reach showError.
        showError(code, msg);
    }

    @Override
    public void showBoundMobile(String mobile) {
        // Reaching this callback starts live directly through the host HomeActivity. The mobile
        // number itself is not used.
        HomeActivity homeActivity = (HomeActivity) getActivity();
        homeActivity.startLive();
    }

    @Override
    public void showUnbound() {
        Intent intent = new Intent(getActivity(), BindMobileActivity.class);
        IntentUtils.startActivityWithDefaultAnim(getActivity(), intent);
    }

    @Override
    public void setLoading(boolean visible) {
        // Enabled state is the inverse of loading, so the live button cannot be tapped again while
        // a query is pending.
        liveButton.setEnabled(!visible);
    }

    @Override
    public void onMessage(int eventType, final Object obj) {
        super.onMessage(eventType, obj);
        // Only event 101 is handled here. Any other event is handled only by the superclass.
        switch (eventType) {
            case 101:
                // Schedules updateChargeText through VLScheduler instead of calling it inline in
                // the message handler.
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean postExecution) {
                        updateChargeText();
                    }
                });
                break;
            default:
                break;
        }
    }
}
