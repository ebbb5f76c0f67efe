/*
 * A profile header for the noble (VIP) page that shows the user's avatar, nickname, medal and
 * either growth progress or a prompt to become noble. setUserInfo is the entry point: it stores
 * the detail bean and the purchase context, then picks the growth or non-noble sub-layout, each
 * inflated lazily from a ViewStub. Click handling covers the gift button and the privilege button,
 * and it reads the same stored bean. The presenter is built with this view as its callback target,
 * and showGifts opens the gift list dialog, whose dismissal refreshes the gift button from a
 * cached flag.
 */
package com.galnotec.live.market.vip.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.census.CensusModel;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.market.vip.bean.VIPDetailBean;
import com.galnotec.live.market.vip.bean.VIPGetGiftBean;
import com.galnotec.live.market.vip.presenter.VIPUserInfoPresenter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.WboCacheManager;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.view.AvatarView;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

import java.util.ArrayList;

// 新版贵族开通界面个人信息
@NBSInstrumented
public class VipUserInfoView extends RelativeLayout implements View
        .OnClickListener, IVIPUserInfoView {

    private ImageView receiveGiftView;
    private ImageView privilegeView;
    private ImageView medalView;
    private RelativeLayout medalLayout;
    private AvatarView avatarView;
    private TextView nameView;
    private TextView rankView;
    private ImageView medalPreView;
    private ImageView medalNextView;
    private TextView growthValueView;
    private ProgressBar progressBar;
    private TextView progressTextView;
    private TextView maxGrowthView;
    private View growthContainer;
    private View unVipContainer;
    private View maxLevelContainer;
    private ViewStub growthValueStub;
    private ViewStub unVipStub;
    private ViewStub maxLevelStub;
    private TextView unVipNameView;
    private ImageView tipsView;

    private ImageView unVipIconView;

    private VIPUserInfoPresenter presenter;

    /**
     * Copied from detailBean.isNoble() in setUserInfo; it drives the gift button state, the layout
     * choice and the medal visibility.
     */
    private boolean isNoble;
    /**
     * sourceId, source and channel are only kept so the confirm dialog can forward them to
     * NobilityChargeActvity.
     */
    private long sourceId;
    private String source;
    private String channel;
    /**
     * Null until setUserInfo runs; onClick checks it and shows a wait toast instead of acting.
     */
    private VIPDetailBean detailBean;

    public VipUserInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The presenter is created before the views and is handed this view as its callback
        // interface.
        presenter = new VIPUserInfoPresenter(this);
        initViews(context);
    }

    /**
     * 初始化view
     */
    private void initViews(Context context) {
        // Only the fixed part of the layout is bound here; the three ViewStubs stay uninflated
        // until a refresh method needs one of them.
        View view = inflate(context, R.layout.vip_userinfo, this);
        receiveGiftView = (ImageView) view.findViewById(R.id
                .vip_info_receive_gift);
        privilegeView = (ImageView) view.findViewById(R.id.vip_info_privilege);
        medalLayout = (RelativeLayout) view.findViewById(R.id
                .vip_info_medal_layout);
        medalView = (ImageView) view.findViewById(R.id.vip_info_medal);
        avatarView = (AvatarView) view.findViewById(R.id.vip_info_head);
        nameView = (TextView) view.findViewById(R.id.vip_info_name);
        growthValueStub = (ViewStub) view.findViewById(R.id
                .vip_info_growth_value_vs);
        maxLevelStub = (ViewStub) view.findViewById(R.id.vip_info_max_level);
        unVipStub = (ViewStub) view.findViewById(R.id.vip_info_un_vip_vs);
        tipsView = (ImageView) view.findViewById(R.id.vip_info_tips);
        // The gift button gets no listener here; refreshGiftState sets or clears it for each
        // state.
        privilegeView.setOnClickListener(this);
    }

    /**
     * 刷新领取大礼包状态
     */
    private void refreshGiftState() {
        // The flag is re-read from the cache on every call, so a refresh after the gift dialog
        // closes picks up any new value.
        boolean giftFlag = WboCacheManager.getInstance()
                .getBoolean("key_noble_get_gift");
        // For a noble without the flag, the receive image is shown, the click listener is removed
        // and tips are hidden. For a noble with the flag, the unreceive image is shown, it stays
        // clickable and tips are shown. For a non-noble user, the unreceive image is shown and a
        // click leads to the open-noble dialog.
        receiveGiftView.setImageResource((isNoble && !giftFlag) ? R.drawable
                .vip_info_receive_gift : R.drawable.vip_info_unreceive_gift);
        receiveGiftView.setOnClickListener((isNoble && !giftFlag) ? null :
                this);
        tipsView.setVisibility(isNoble && giftFlag ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新普通成长值
     */
    private void refreshGrowthView() {
        // Hides the non-noble block in case it was inflated by an earlier call.
        if (unVipContainer != null) {
            unVipContainer.setVisibility(GONE);
        }
        // At max level only the total growth value is shown, with no progress bar.
        if (detailBean.isMaxLevel()) {
            // ViewStub.inflate may run only once, so the null check inflates on the first call and
            // reuses the same views after that.
            if (maxLevelContainer == null) {
                maxLevelContainer = maxLevelStub.inflate();
                maxGrowthView = (TextView) maxLevelContainer.findViewById(R
                        .id.info_max_growth);
            }
            maxGrowthView.setText(String.valueOf(detailBean.getGrowth()));
            maxLevelContainer.setVisibility(VISIBLE);
            if (growthContainer != null) {
                growthContainer.setVisibility(GONE);
            }
        } else {
            if (growthContainer == null) {
                growthContainer = growthValueStub.inflate();
                rankView = (TextView) growthContainer.findViewById(R.id
                        .vip_info_rank);
                growthValueView = (TextView) growthContainer.findViewById(R
                        .id.vip_info_growth_value);
                progressBar = (ProgressBar) growthContainer.findViewById(R.id
                        .vip_info_pb);
                progressTextView = (TextView) growthContainer.findViewById(R
                        .id.vip_info_pb_tv);
                medalPreView = (ImageView) growthContainer.findViewById(R.id
                        .vip_info_medal_pre);
                medalNextView = (ImageView) growthContainer.findViewById(R.id
                        .vip_info_medal_next);
            }
            growthContainer.setVisibility(VISIBLE);
            if (maxLevelContainer != null) {
                maxLevelContainer.setVisibility(GONE);
            }
            // Medal drawables are looked up by the "noble_hz" prefix plus the level number as
            // text: the current level on the left and the next level on the right.
            medalPreView.setImageResource(WboImageUrlUtils.getDrawableResId("noble_hz", ""
                    + detailBean.getLevel()));
            medalNextView.setImageResource(WboImageUrlUtils.getDrawableResId("noble_hz", ""
                    + detailBean.getNextLevel()));
            rankView.setText("距离" + detailBean.getNextName() + "还需要");
            // Example: growth 300 and next growth 1000 give a remaining value of 700, a progress
            // of 300/1000*100 = 30 and the label "300 / 1000".
            growthValueView.setText(String.valueOf((detailBean.getNextGrowth
                    () - detailBean.getGrowth())));
            // Float division, then the result is truncated to an int percentage for the progress
            // bar.
            progressBar.setProgress((int) ((float) detailBean.getGrowth() /
                    (float) detailBean.getNextGrowth() * 100));

            progressTextView.setText(detailBean.getGrowth() + " / " +
                    detailBean.getNextGrowth());
        }
    }

    /**
     * 刷新非贵族界面
     *
     */
    private void refreshUnVipView() {
        // Same lazy pattern: the stub is inflated once and its two views are cached.
        if (unVipContainer == null) {
            unVipContainer = unVipStub.inflate();
            unVipNameView = (TextView) unVipContainer.findViewById(R.id
                    .info_unvip_name);
            unVipIconView = (ImageView) unVipContainer.findViewById(R.id
                    .info_unvip_icon);
        }
        nameView.setTextColor(Color.BLACK);
        // The label is the next level's name followed by the vip string resource, and the icon is
        // the next level's medal.
        unVipNameView.setText(detailBean.getNextName() + VLResourceUtils
                .getString(R
                .string.vip));
        unVipIconView.setImageResource(WboImageUrlUtils.getDrawableResId("noble_hz", ""
                + detailBean
                .getNextLevel()));
    }

    /**
     * 刷新用户信息
     *
     * @param detailBean
     * @param channel
     * @param source
     * @param sourceId
     */
    public void setUserInfo(VIPDetailBean detailBean, String channel,
                            String source, long sourceId) {
        // detailBean must not be null, because isNoble() is called on it right away.
        this.detailBean = detailBean;
        this.channel = channel;
        this.source = source;
        this.sourceId = sourceId;
        this.isNoble = detailBean.isNoble();

        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils
                .getAvatarMediumUrl(detailBean.getAvatar()), avatarView);

        // The noble path shows growth or max level, and the other path shows the non-noble prompt.
        if (isNoble) {
            refreshGrowthView();
        } else {
            refreshUnVipView();
        }
        nameView.setText(detailBean.getNickName());
        medalView.setImageResource(WboImageUrlUtils.getDrawableResId("noble_hz", ""
                + this
                .detailBean.getLevel()));
        // Writes the level into the shared user model, so other code reading the current user sees
        // the new noble level.
        UserModel.getInstance().getUser().setNoble(detailBean.getLevel());
        // Runs after isNoble is set, because the gift button state depends on it.
        refreshGiftState();
        medalLayout.setVisibility(isNoble ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Every exit from this method, including the early return, calls the matching
        // onClickEventExit.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (detailBean == null) {
            WboToastUtils.show("正在请求数据，请稍等...");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.vip_info_receive_gift:
                // 领取大礼包
                if (isNoble) {
                    // 已领取过大礼包
                    if (detailBean.isGet()) {
                        // If the bean says the gift is already taken, only the image is set.
                        // Otherwise presenter.loadGifts() starts the request.
                        receiveGiftView.setImageResource(R.drawable
                                .vip_info_receive_gift);
                    } else {
                        // 未获取则请求服务器数据
                        presenter.loadGifts();
                    }
                } else {
                    // 未开通则提示开通
                    WboDialogUtils.showConfirmDialogByRes(getContext(), R
                            .string.tip, R.string.vip_unNoble_tips, R
                            .string.vip_unNoble_open, 0, new WBoDialog
                            .OnConfirmClickListener() {
                        @Override
                        public void onSure(Dialog dialog, int which) {
                            dialog.dismiss();
                            // Confirming opens the charge screen with the stored source and
                            // channel values and the bean's growth string.
                            NobilityChargeActvity.start(getContext(), sourceId,
                                    source, channel, detailBean.getGrowthStr());
                        }

                        @Override
                        public void onCancel(Dialog dialog, int which) {

                        }
                    }).show();
                }
                // The census event for a gift tap is sent on every branch, including when only the
                // dialog is shown.
                CensusModel.getInstance().sendTj("13000", "13008", "/vip", "",
                        "openId", "");
                break;
            case R.id.vip_info_privilege:
                // 贵族特权webview
                WebActivity.start(getContext(), VLResourceUtils
                        .getString(R.string.vip_privilege_info), UrlHtmlConstants.nobleUrl);
                CensusModel.getInstance().sendTj("13000", "13007", "/vip", "",
                        "openId", "");
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * These presenter callbacks are left empty, so state, dialog, error and toast notifications
     * have no effect on this view.
     */
    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showErrorMessage(int code, int status, String message) {

    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void showGifts(ArrayList<VIPGetGiftBean.AwardListBean>
                                  awardLists) {
        // Builds the gift dialog and fills it with the award list; this method does not call
        // show() on it.
        VIPGetGiftDialog giftDialog = new VIPGetGiftDialog(getContext());
        giftDialog.showGiftList(awardLists);
        // When the dialog closes, the gift button is redrawn from the cached flag.
        giftDialog.setOnDismissListener(new DialogInterface.OnDismissListener
                () {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // 刷新礼物领取状态
                refreshGiftState();
            }
        });
    }
}
