/*
 * The Application class. It starts the X5 web core and its preload service, LeakCanary, call-state
 * listening, cache reset and FileDownloader when the app is created. At init it loads the cached
 * user and Sophix patches at once. It fetches the HTTP config first and runs the other model setup
 * only after that. It also holds app-wide actions that touch every screen: clearing the session,
 * exiting, relaunching, and the re-login and low-balance dialogs.
 */
package com.galnotec.live.app;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.android.frame.VLActivity;
import com.android.frame.VLApplication;
import com.android.frame.VLAsyncHandler;
import com.liulishuo.filedownloader.FileDownloader;
import com.squareup.leakcanary.LeakCanary;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;
import com.tencent.smtt.sdk.QbSdk;
import com.galnotec.live.charge.presenter.ChargePresenter;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.launch.SplashActivity;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.login.presenter.LoginPresenter;
import com.galnotec.live.room.giftflash.model.GiftFlashModel;
import com.galnotec.live.room.watch.RoomManager;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.WboCacheManager;
import com.rensano.android.activity.R;
import com.rensano.android.activity.jpush.JPushModel;
import com.rensano.android.activity.umeng.WboUmengModel;
import com.rensano.ksylib.player.WboPlayer;

public class WboApplication extends VLApplication {
    public static final WboApplication getInstance() {
        return (WboApplication)VLApplication.instance();
    }

    @Override
    protected void onAppCreate() {
        super.onAppCreate();
        /**
         * x5内核预加载
         */
        initX5();
        // The X5 environment is started here in the app process, and again in AdvanceLoadX5Service
        // when that service is created.
        startService(new Intent(this, AdvanceLoadX5Service.class));


        // LeakCanary is installed only outside its own analyzer process.
        if (!LeakCanary.isInAnalyzerProcess((Context) this)) {
            LeakCanary.install(this);
        }
        initPhoneStatus();
        WboCacheManager.getInstance().reset();
        FileDownloader.setup(this);

    }

    private void initPhoneStatus() {
        PhoneStatusManager.getInstance().startListening();
    }

    private void initSophix() {
        SophixManager.getInstance().setContext(this)
                .setAppVersion(WboAppInfo.appVersionName())
                .setAesKey(null)
                .setEnableDebug(isDebug())
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        //补丁加载回调通知
                        if (code == 1) {
                        } else if (code == 12) {
                        } else if (code == 13) {
                            // 清除已保存的补丁
                            SophixManager.getInstance().cleanPatches();
                        }

                    }
                }).initialize();
        // 查询并加载新传来的补丁
        SophixManager.getInstance().queryAndLoadNewPatch();
    }


    @Override
    public void onAppInit() {
        super.onAppInit();
        // The follow-up setup runs whether or not the config fetch works, but always after it
        // ends. So the server-time fetch, login, push, analytics and gift refresh start only after
        // the scheme has been chosen or the fetch has failed.
        AppModel.getInstance().fetchHttpConfig(new VLAsyncHandler<Boolean>(null, 1) {
            @Override
            protected void onComplete(boolean success) {
                AppModel.getInstance().fetchServerTime();
                LoginModel.getInstance().init();
                JPushModel.getInstance().onInit();//极光推送初始化
                WboUmengModel.getInstance().onInit();//友盟统计初始化
                GiftFlashModel.getInstance().refresh();
            }
        });
        // The cached user and Sophix do not wait for the config request.
        UserModel.getInstance().loadUserFromCache();
        initSophix();
    }

    /**
     * Logs out the login and user models, then prepares the main player again. The IDLE call state
     * had released it.
     */
    public void clearUserSession() {
        LoginModel.getInstance().logout();
        UserModel.getInstance().logout();

        /**
         * 用户退出登录时操作
         */
        WboPlayer.getInstance().prepare();
    }

    @Override
    public void exitApp() {
        // Stops the call listener and releases the room activities before the base class exits.
        PhoneStatusManager.getInstance().stopListening();
        RoomManager.getInstance().releaseActivities();
        super.exitApp();
    }

    @Override
    public void relaunch() {
        // relaunch to splash activity
        Intent intent = new Intent(this, SplashActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void showReloginDialog() {
       final WboActivity activity = (WboActivity)getActivityTracker().getCurrentActivity();
        // The dialog only shows when the front activity is resumed. Otherwise the request is
        // dropped.
        if (activity != null && activity.getState() == VLActivity.VLActivityState.ActivityResumed) {
            ConfirmDialog reloginDlg = new ConfirmDialog(activity,
                    getString(R.string.tip),
                    getString(R.string.relogin_tip),
                    getString(R.string.login),
                    getString(R.string.exit),
                    new WBoDialog.OnConfirmClickListener() {
                        @Override
                        public void onSure(Dialog dialog, int which) {
                            // Confirming clears the session, finishes every activity, and opens
                            // the login screen from the captured activity.
                            dialog.dismiss();
                            getInstance().clearUserSession();
                            getInstance().getActivityStack().finishAll();
                            LoginPresenter.startLoginActivity(activity);
                        }

                        @Override
                        public void onCancel(Dialog dialog, int which) {
                            //取消退出操作
                            dialog.dismiss();
                            // Cancelling clears the session and exits the app, so the user cannot
                            // stay signed out inside the app.
                            getInstance().clearUserSession();
                            getInstance().exitApp();
                        }
                    });
            // Touching outside the dialog does not close it, so the user has to choose login or
            // exit.
            reloginDlg.setCanceledOnTouchOutside(false);
            reloginDlg.dismiss2();
            reloginDlg.show();
        }
    }

    /**
     * 超过余额，跳到充值中心
     */
    public void showChargeDialog(){
        final WboActivity activity = (WboActivity)getActivityTracker().getCurrentActivity();
        // Like the re-login dialog, this shows only over a resumed front activity. Confirming
        // opens the charge screen, and cancelling just closes the dialog.
        if (activity != null && activity.getState() == VLActivity.VLActivityState.ActivityResumed) {
            WboDialogUtils.showConfirmDialog(activity, "提示", "余额不足是否去充值", "充值",
                    "取消", new WBoDialog.OnConfirmClickListener() {
                        @Override
                        public void onSure(Dialog dialog, int which) {
                            ChargePresenter.startSelf(activity, 1000);
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * A service with no binding that starts the X5 environment when it is created. onAppCreate
     * starts it.
     */
    public static class AdvanceLoadX5Service extends Service {
        QbSdk.PreInitCallback preInitCallback;
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }

        @Override
        public void onCreate() {
            super.onCreate();
            initX5Environment();
        }

        /**
         * 系统内核的初始化
         * 内核预加载
         */
        private void initX5Environment() {
            QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
        }
    }

    private void initX5() {
        QbSdk.PreInitCallback callback =  new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), callback);
    }
}
