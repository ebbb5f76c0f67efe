/*
 * Renders the personal-center tab, showing a logged-in panel or a guest panel according to whether
 * UserModel returns user info. onCreateView binds views and click targets. onResume asks UserModel
 * to refresh the user and then fills the panel through initData. onMessage repaints after message
 * 983090 and toggles the reward dot after 983094. onClick opens a screen for each row and records
 * an event through Utils_CensusBAndU for several; request 1 (new head image) and request 2 (sex)
 * come back through onActivityResult as an upload or a label change.
 */
package com.rensano.android.user;

import com.rensano.android.activity.RegisterUserNameActivity;
import com.android.frame.VLAsyncHandler;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.frame.debug.VLDebug;
import com.brarario.android.vl.VLFragmentInPager;
import com.android.frame.utils.VLNumberUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.ui.VLRoundImageView;
import com.brarario.android.vl.VLRunnable;
import com.android.frame.VLScheduler;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.charge.ChargeActivity;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.main.event.ActivityListModel;
import com.rensano.android.noviceguide.NoviceGuidanceUtils;
import com.rensano.android.reward.RewardActivity;
import com.rensano.android.room.DrawableResourceUtils;
import com.rensano.android.setting.SettingActivity;
import com.rensano.android.user.car.CarActivity;
import com.rensano.android.user.coolnum.MyCoolNumListActivity;
import com.rensano.android.user.utils.UserUtils;
import com.rensano.android.user.vip.UserVipDetailActivity;

import java.io.File;

public class UserFragment extends VLFragmentInPager implements View.OnClickListener {

    /**
     * Creates a fresh fragment with no arguments; its models are fetched later in onCreate.
     */
    public static UserFragment newInstance() {
        return new UserFragment();
    }
    
    /**
     * Intent extra keys: HEADPATH_PARM is read from the head-image result, USER_NICKNAME goes out
     * to the nickname screen, and USER_SEX goes out to the sex screen and is read back from its
     * result.
     */
    public static final String HEADPATH_PARM = "path";
    public static final String USER_NICKNAME = "nickName";
    public static final String USER_SEX = "userSex";

    /**
     * Both models come from getModel in onCreate, so they are null before that runs.
     */
    UserModel userModel;
    Xiu8ImageLoaderModel imageLoader;

    /**
     * Every code path that shows one of these two panels hides the other.
     */
    View loggedInView;
    View guestView;
    VLRoundImageView headImageView;
    private ImageView wealthIcon;
    private TextView userIdText;
    private TextView nicknameText;
    private TextView sexText;
    private TextView moneyText;
    private TextView vipExpireText;
    private ImageView vipIcon;
    private ProgressBar levelProgressBar;
    private TextView upgradeText;

    /**
     * Red dot shown while NoviceGuidanceUtils.isRewardActivity returns true, checked in
     * onCreateView and again on message 983094.
     */
    ImageView rewardIcon;

    /**
     * Fills the logged-in panel from user. imageLoad decides whether the head image is reloaded
     * from Xiu8ImageUrlUtils.getHeadUrl_110. onMessage passes false, so a repaint keeps whatever
     * head image is shown, such as a just-uploaded local file.
     */
    public void initData(final UserBean user, final boolean imageLoad) {

        if (imageLoad) {
            imageLoader.displayImage(Xiu8ImageUrlUtils.getHeadUrl_110(user.userId, null), headImageView);
        }
        userIdText.setText(user.userId);

        wealthIcon.setImageResource(DrawableResourceUtils.getWealthLevel(user.member_level));
        levelProgressBar.setProgress((int) user.persent);
        upgradeText.setText("距离升级还差" + user.upexp + "点经验");
        nicknameText.setText(user.nickname);

        // Sex "0" shows 美女 and "1" shows 帅哥; other numbers leave the label unchanged, a
        // non-numeric value makes parseInt throw NumberFormatException, and null or empty shows
        // 请选择.
        if (!TextUtils.isEmpty(user.sex)) {
            if (Integer.parseInt(user.sex) == 0) {
                sexText.setText("美女");
            } else if (Integer.parseInt(user.sex) == 1) {
                sexText.setText("帅哥");
            }
        } else {
            sexText.setText("请选择");
        }

        // A null or empty money string is shown as 0.
        if (!TextUtils.isEmpty(user.money)) {
            moneyText.setText("秀币：" + user.money);
        } else {
            moneyText.setText("秀币：" + 0);
        }

        // isvip 0 shows the expiry text and user_vip_logoff, 1 hides the text and shows
        // user_vip_logon, 3 hides it and shows user_svip_logon; any other value, such as 2, leaves
        // text and icon as they were.
        int isvip = VLNumberUtils.valueOf2Integer(user.isvip);
        if (isvip == 0) {
            vipExpireText.setVisibility(View.VISIBLE);
            vipIcon.setImageDrawable(VLResourceUtils.getDrawable(R.drawable.user_vip_logoff));
        } else if (isvip == 1) {
            vipExpireText.setVisibility(View.GONE);
            vipIcon.setImageDrawable(VLResourceUtils.getDrawable(R.drawable.user_vip_logon));
        } else if (isvip == 3) {
            vipExpireText.setVisibility(View.GONE);
            vipIcon.setImageDrawable(VLResourceUtils.getDrawable(R.drawable.user_svip_logon));
        }
    }

    /**
     * Shows an uploading dialog, then passes the file to UserModel.midifyUserHeadImage. Success
     * replaces it with a success dialog and displays the local file in the head view; error
     * replaces it with a failure dialog. Either way the uploading dialog is dismissed.
     */
    private void uploadHeadImage(final File headFile) {
        final UserBean user = userModel.getUserInfo();
        final Dialog uploadImgDialog = DialogUtils.uploadingImg(getActivity(), "正在上传头像.");
        uploadImgDialog.show();

        userModel.midifyUserHeadImage(user, headFile, new UpdateUserImageListener(this, 0) {
            @Override
            public void onSuccess() {
                uploadImgDialog.dismiss();
                Dialog dialog = DialogUtils.uploadImgSuccess(getActivity(), userModel.getUserInfo());
                dialog.show();

                imageLoader.displayImage(headFile.getAbsolutePath(), headImageView);
            }

            @Override
            public void onError() {
                // 上传头像失败了.
                uploadImgDialog.dismiss();
                Dialog uploadFail = DialogUtils.uploadImgFail(getActivity(), userModel.getUserInfo());
                uploadFail.show();
            }
        });
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so this must stay.
     */
    public UserFragment() {
    }

    /**
     * Request 1 stores the returned path in headPath and uploads the file only if it exists,
     * otherwise just logs. Request 2 changes only the label, with the same 0/1 mapping as initData
     * and no server call here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            headPath = data.getStringExtra(HEADPATH_PARM);
            File headFile = new File(headPath);
            if (headFile.exists()) {
                uploadHeadImage(headFile);
            } else {
                VLDebug.logE("headImage File not exists");
            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && data != null) {
            String sex = data.getStringExtra(USER_SEX);
            if (!TextUtils.isEmpty(sex)) {
                if (Integer.parseInt(sex) == 0) {
                    sexText.setText("美女");
                } else if (Integer.parseInt(sex) == 1) {
                    sexText.setText("帅哥");
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        // user is dereferenced only in the nickname and sex cases; the VIP case reads getUserInfo
        // again, and the other cases ignore it.
        UserBean user = userModel.getUserInfo();
        switch (v.getId()) {
        case R.id.showUserCoolNum:
            // 我的靓号
            MyCoolNumListActivity.startSelf(getActivity());
            break;
        case R.id.showUserReward:
            // 我的任务
            RewardActivity.startSelf(getActivity(), 1);
            Utils_CensusBAndU.censusBAndU(getActivity(), "my_task");
            break;
        case R.id.showUserVip:
            // vip 详情页面
            UserVipDetailActivity.startSelf(getActivity(), userModel.getUserInfo().isvip);
            Utils_CensusBAndU.censusBAndU(getActivity(), "my_VIP");
            break;
        case R.id.showUserCharge:
            // 充值
            Utils_CensusBAndU.censusBAndU(getActivity(), "recharge_from_my");
            ChargeActivity.startSelf(getActivity());
            break;
        case R.id.showUserImage:
            // 个人头像
            Utils_CensusBAndU.censusBAndU(getActivity(), "my_pic");
            // Request code 1 must match the head-image branch in onActivityResult.
            startActivityForResult(new Intent(getActivity(), UserChangeHeadImageActivity.class), 1);
            break;
        case R.id.showUserNickName:
            // 个人昵称

            Utils_CensusBAndU.censusBAndU(getActivity(), "my_name");
            Intent changeNickNameintent = new Intent(getActivity(), UserChangeNicknNameActivity.class);
            changeNickNameintent.putExtra(USER_NICKNAME, user.nickname);
            startActivity(changeNickNameintent);
            break;
        case R.id.showUserSex:
            // 个人性别
            Utils_CensusBAndU.censusBAndU(getActivity(), "my_sex");
            Intent changeSexintent = new Intent(getActivity(), UserChangeUserSexActivity.class);
            changeSexintent.putExtra(USER_SEX, user.sex);
            // Request code 2 pairs with the sex branch in onActivityResult.
            startActivityForResult(changeSexintent, 2);
            break;
        case R.id.setting:
            // 设置
            Utils_CensusBAndU.censusBAndU(getActivity(), "my_setting");
            SettingActivity.startSelf(getActivity());
            break;
        case R.id.showUserCar:
            // car
            CarActivity.startSelf(getActivity());
            Utils_CensusBAndU.censusBAndU(getActivity(), "my_car");
            break;
        case R.id.login_other_weixin:
            // 微信登陆
            UserLoginThridActivity.userLoginWxSendAuth(getActivity());
            break;
        case R.id.login_other_qq:
            // qq登陆
            UserLoginThridActivity.startSelf(getActivity(), 255, 1);
            break;
        case R.id.login_other_sina:
            // 新浪登陆
            UserLoginThridActivity.startSelf(getActivity(), 254, 1);
            break;
        case R.id.login_user:
            // 登陆
            UserLoginActivity.startSelf(getActivity());
            break;
        case R.id.login_regist:
            // 注册
            startActivity(new Intent(getActivity(), RegisterUserNameActivity.class));
            break;
        // setting_phone opens the same SettingActivity as setting, without recording an event.
        case R.id.setting_phone:
            SettingActivity.startSelf(getActivity());
            break;
        // Unknown view ids are only logged as a warning.
        default:
            VLDebug.logW("login onclick not type");
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Models are fetched here, before onCreateView needs them; registering 983090 lets
        // onMessage receive user-info updates.
        userModel = this.getModel(UserModel.class);
        imageLoader = this.getModel(Xiu8ImageLoaderModel.class);
        this.registerMessageIds(
                // 用户信息更新消息
                983090);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Binds every view and click target, then picks the panel from current user info; the head
        // image is loaded only when a user exists.
        View rootView = inflater.inflate(R.layout.fragment_user_info, container, false);
        Xiu8TitleBar.init((VLTitleBar) rootView.findViewById(R.id.esc_exit_title), "个人中心");

        loggedInView = rootView.findViewById(R.id.LoggedIn);
        headImageView = (VLRoundImageView) rootView.findViewById(R.id.user_head_image);
        userIdText = (TextView) rootView.findViewById(R.id.user_id);
        wealthIcon = (ImageView) rootView.findViewById(R.id.wealth_level);
        upgradeText = (TextView) rootView.findViewById(R.id.upgradePoint);
        levelProgressBar = (ProgressBar) rootView.findViewById(R.id.level_PB);
        nicknameText = (TextView) rootView.findViewById(R.id.showUsernickname);
        sexText = (TextView) rootView.findViewById(R.id.showUsersex);
        moneyText = (TextView) rootView.findViewById(R.id.showUserxiubi);
        vipExpireText = (TextView) rootView.findViewById(R.id.showVIPtime);
        vipIcon = (ImageView) rootView.findViewById(R.id.userVipIcon);
        rewardIcon = (ImageView) rootView.findViewById(R.id.ivRewardRedPoint);

        rootView.findViewById(R.id.showUserImage).setOnClickListener(this);
        rootView.findViewById(R.id.showUserNickName).setOnClickListener(this);
        rootView.findViewById(R.id.showUserSex).setOnClickListener(this);
        rootView.findViewById(R.id.showUserCharge).setOnClickListener(this);
        rootView.findViewById(R.id.showUserVip).setOnClickListener(this);
        rootView.findViewById(R.id.setting).setOnClickListener(this);

        // 我的车
        rootView.findViewById(R.id.showUserCar).setOnClickListener(this);
        // 我的靓号
        rootView.findViewById(R.id.showUserCoolNum).setOnClickListener(this);

        // 我得任务
        rootView.findViewById(R.id.showUserReward).setOnClickListener(this);
        guestView = rootView.findViewById(R.id.guest);
        rootView.findViewById(R.id.login_other_weixin).setOnClickListener(this);
        rootView.findViewById(R.id.login_other_qq).setOnClickListener(this);
        rootView.findViewById(R.id.login_other_sina).setOnClickListener(this);
        rootView.findViewById(R.id.login_user).setOnClickListener(this);
        rootView.findViewById(R.id.login_regist).setOnClickListener(this);
        rootView.findViewById(R.id.setting_phone).setOnClickListener(this);

        // A logged-in user gets initData with imageLoad true, so the head image is fetched on each
        // view creation.
        final UserBean user = userModel.getUserInfo();
        if (user != null) {
            loggedInView.setVisibility(View.VISIBLE);
            guestView.setVisibility(View.GONE);
            initData(user, true);
        } else {
            loggedInView.setVisibility(View.GONE);
            guestView.setVisibility(View.VISIBLE);
        }

        // 用户任务入手级奖励的提醒点
        if (NoviceGuidanceUtils.isRewardActivity(getActivity())) {
            // 983094 is registered only when the dot starts visible, so later reward-dot updates
            // through onMessage arrive only in that case.
            this.registerMessageIds(983094);
            rewardIcon.setVisibility(View.VISIBLE);
        } else {
            rewardIcon.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onMessage(final int messageId, final Object extra) {
        // 983090 repeats the panel choice from onCreateView but calls initData with imageLoad
        // false; 983094 re-runs the reward check. Both changes run inside VLScheduler runnables
        // scheduled with (0, 0) rather than directly in this method.
        super.onMessage(messageId, extra);
        if (messageId == 983090) {
            VLScheduler.instance.schedule(0, 0, new VLRunnable() {
                @Override
                public void onRun() {
                    UserBean user = userModel.getUserInfo();
                    if (user != null) {
                        loggedInView.setVisibility(View.VISIBLE);
                        guestView.setVisibility(View.GONE);
                        initData(user, false);
                    } else {
                        loggedInView.setVisibility(View.GONE);
                        guestView.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else if (messageId == 983094) {
            // 用户任务入手级奖励的提醒点
            VLScheduler.instance.schedule(0, 0, new VLRunnable() {
                @Override
                public void onRun() {
                    if (NoviceGuidanceUtils.isRewardActivity(getActivity())) {
                        rewardIcon.setVisibility(View.VISIBLE);
                    } else {
                        rewardIcon.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UserBean user = userModel.getUserInfo();
        if (user != null) {
            userLoginVisibility(user);
            ActivityListModel activityListModel = getModel(ActivityListModel.class);
            activityListModel.getFirstRechargeState(null);
            if (null != user.userId) {
                UserUtils.isUserFirstDayLogin(getActivity(), user.registTime, user.userId, user.money);
            }

        } else {
            loggedInView.setVisibility(View.GONE);
            guestView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the logged-in panel at once with whatever data is already bound, then asks
     * UserModel.updateUserInfo for fresh data; a successful result refills the panel with
     * imageLoad true, a failed one leaves it unchanged.
     */
    public void userLoginVisibility(UserBean user) {
        loggedInView.setVisibility(View.VISIBLE);
        guestView.setVisibility(View.GONE);
        userModel.updateUserInfo(new GetUserListener(this, 0) {

            @Override
            public void onSuccess(boolean canceled, UserBean user) {
                UserFragment.this.initData(user, true);
            }
        });

    }

    /**
     * Path of the last head image returned for request 1; only onActivityResult writes it.
     */
    private String headPath;

    /** The user's details fetched anew: onSuccess gets them (canceled is false). */
    abstract static class GetUserListener extends VLAsyncHandler<UserBean> {
        /**
         * Passes the holder and scheduler type straight to VLAsyncHandler; the fragment passes
         * itself and 0.
         */
        GetUserListener(Object holder, int schedulerType) {
            super(holder, schedulerType);
        }

        /**
         * A failed request triggers no callback at all, so subclasses cannot react to errors.
         */
        @Override
        protected void handler(boolean succeed) {
            if (succeed) {
                onSuccess(false, getResult());
            }
        }

        public abstract void onSuccess(boolean canceled, UserBean user);
    }
}
