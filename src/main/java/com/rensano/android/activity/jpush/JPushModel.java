/*
 * Sets up JPush for the app, keeps the device's push alias in step with preferences, and turns
 * incoming push extras into app actions. onInit starts JPush and re-applies the alias saved under
 * KEY_PUSH_ALIAS, or "anonymous" if none is saved. setAlias validates, stores and applies an
 * alias. The alias callback schedules another applyAlias on code 6002. WboJPushReceiver reads the
 * extras' "fc" field to open a room, post a recharge message, launch the splash screen or update
 * the balance.
 */
package com.rensano.android.activity.jpush;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.android.frame.VLApplication;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.launch.SplashActivity;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class JPushModel extends WboModel implements IWoboJpushModel {
    /**
     * Last alias accepted by setAlias. While it is still null, applyAlias does nothing.
     */
    private String alias;

    /**
     * Only passed to a debug assertion in onInit; nothing here requests these at runtime.
     */
    @SuppressLint("InlinedApi")
    private static final String[] requiredPermissions = {
            "android.permission.RECEIVE_USER_PRESENT",
            "android.permission.INTERNET",
            "android.permission.WAKE_LOCK",
            "android.permission.READ_PHONE_STATE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.VIBRATE",
            "android.permission.MOUNT_UNMOUNT_FILESYSTEMS",
            "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.WRITE_SETTINGS",
    };

    /**
     * Records the class that ran onInit; the assertion before it flags a second initialisation.
     */
    private static Class<?> modelClass = null;

    public static JPushModel getInstance() {
        return WboJPushModelHolder.instance;
    }

    /**
     * The JVM creates instance once, when getInstance first touches this holder.
     */
    private static final class WboJPushModelHolder {
        public static JPushModel instance = new JPushModel();
    }

    /**
     * Shared callback for every alias request. On code 6002 it schedules applyAlias, which reads
     * the alias field at run time, so a newer setAlias replaces the failed value. Other nonzero
     * codes get no retry.
     */
    private TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            VLDebug.logDebug("JPush innerSetAlias gotResult() alias=" + alias + ",code=" + code);
            if (code == 0) {
                VLDebug.logDebug("JPush innerSetAlias gotResult() alias=" + alias + "success");
            } else if (code == 6002) {
                // retry setting the alias after one minute
                VLScheduler.instance.schedule(1 * 60 * 1000, 2, new VLBlock() {
                    @Override
                    protected void process(boolean observerCancelled) {
                        if (observerCancelled) {
                            VLDebug.logDebug("JPush innerSetAlias(" + alias + ") cancelled");
                        } else {
                            applyAlias();
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onInit() {
        super.onInit();

        VLDebug.assertTrue(modelClass == null);
        modelClass = this.getClass();

        VLDebug.assertTrue(VLUtils.androidCheckUsePermission(getApp(), requiredPermissions));
        VLApplication app = this.getApp();

        // Runtime permission requests exist from API 23; older versions grant permissions at
        // install.
        if (Build.VERSION.SDK_INT >= 23) {
            JPushInterface.requestPermission(app);
        }

        JPushInterface.setDebugMode(app.isDebugMode());
        JPushInterface.init(app);
        JPushInterface.setPushTime(app, null, 0, 0);
        JPushInterface.resumePush(getApp());

        // Restores the alias saved by an earlier setAlias; on first run "anonymous" is stored and
        // applied.
        String alias = getPrefs().getString("KEY_PUSH_ALIAS", "anonymous");
        setAlias(alias);
    }

    /**
     * Returns false for null or invalid input and leaves the field, prefs and JPush untouched.
     * Valid input is committed to prefs before it is sent, so the next onInit re-applies it. For
     * example "user_42" passes, while "a b" fails on the space.
     */
    public boolean setAlias(String aliasString) {
        boolean isValidAlias = false;
        if (aliasString == null || !isValidAlias(aliasString)) {
            isValidAlias = false;
        } else {
            isValidAlias = true;
            alias = aliasString;
            getPrefs().edit().putString("KEY_PUSH_ALIAS", alias).commit();
            applyAlias();
        }
        return isValidAlias;
    }

    private boolean isValidAlias(String alias) {
        // Allows only ASCII letters, digits, underscore, hyphen and CJK ideographs in the escaped
        // range, anchored at both ends.
        Pattern p = Pattern.compile("^[\u4e00-\u9fa50-9a-zA-Z_-]{0,}$");
        return p.matcher(alias).matches();
    }

    private void applyAlias() {
        if (alias != null) {
            VLDebug.logDebug("JPush innerSetAlias(" + alias + ")");
            // resumePush runs before every alias request, scheduled retries included.
            JPushInterface.resumePush(getApp());
            JPushInterface.setAliasAndTags(getApp().getApplicationContext(), alias, null, aliasCallback);
        }
    }

    /**
     * Both handlers parse EXTRA_EXTRA as JSON whose "result" field is itself a JSON string, parsed
     * a second time.
     */
    public static class WboJPushReceiver extends WboBroadcastReceiver {
        public WboJPushReceiver() {
            super();
        }

        @Override
        public void handleMessage(Context context, Bundle bundle) {
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            VLDebug.logTagged("jpush-extrasmsg", message);
            JSONObject jsonObject = VLJsonParseUtils.getJSONObject(message);
            String fc = VLJsonParseUtils.getString(jsonObject, "fc");
            JSONObject resultJson = VLJsonParseUtils.getJSONObject(
                    VLJsonParseUtils.getString(jsonObject, "result"));
            // Unmatched or missing "fc" values are ignored. For example, fc "Activity" with result
            // name "NewFirstRecharge" posts result.message.content as message 88.
            if ("LiveStart".equals(fc)) {
                openRoom(context, resultJson);
            } else if ("Activity".equals(fc)) {
                String name = VLJsonParseUtils.getString(resultJson, "name");
                if ("NewFirstRecharge".equals(name)) {
                    JSONObject immessage = VLJsonParseUtils.getJSONObject(resultJson, "message");
                    String content = VLJsonParseUtils.getString(immessage, "content");
                    postFirstRechargeMessage(content);
                }
            } else if ("WakeUp".equals(fc)) {
                launchSplash(context);
            }
        }

        private void launchSplash(Context context) {
            // Starts the splash only when the app isn't already running; otherwise a WakeUp push
            // does nothing.
            if (!VLUtils.isAppExist()) {
                Intent intent = new Intent(context, SplashActivity.class);
                Bundle bundle = new Bundle();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

        private void postFirstRechargeMessage(String content) {
            WboApplication.getInstance().postMessage(88, content, null);
        }

        @Override
        public void handleNotification(Context context, Bundle bundle) {
            String message = bundle.getString(JPushInterface.EXTRA_EXTRA);
            VLDebug.logTagged("jpush-extrasmsg", message);
            JSONObject jsonObject = VLJsonParseUtils.getJSONObject(message);
            String fc = VLJsonParseUtils.getString(jsonObject, "fc");
            JSONObject resultJson = VLJsonParseUtils.getJSONObject(
                    VLJsonParseUtils.getString(jsonObject, "result"));
            // Only "MoneyBalance" notifications are acted on; any other fc is logged and dropped.
            if ("MoneyBalance".equals(fc)) {
                updateMoneyBalance(context, resultJson);
            }
        }

        private void updateMoneyBalance(Context context, JSONObject result) {
            UserBean userBean = UserModel.getInstance().getUser();
            long userId = VLJsonParseUtils.getLong(result, "userId");
            long moneyBalance = VLJsonParseUtils.getLong(result, "moneyBalance");
            // The balance is applied only when a user is loaded and the push's userId matches, for
            // example result userId 7 with logged-in user 7. It is saved first, then posted as
            // message 12 with the new amount.
            if (userBean != null && userId == userBean.userId) {
                userBean.setAmount(moneyBalance);
                UserModel.getInstance().saveUser(userBean);
                WboApplication.getInstance().postMessage(12, Long.valueOf(userBean.getAmount()), null);
            }
        }

        /**
         * Passes a UserHostBean built from roomId, userId and nickName under the "UserHostBean"
         * extra. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an activity.
         */
        public void openRoom(Context context, JSONObject result) {
            long roomId = VLJsonParseUtils.getLong(result, "roomId");
            long userId = VLJsonParseUtils.getLong(result, "userId");
            String nickName = VLJsonParseUtils.getString(result, "nickName");
            VLDebug.logDebug("nickName=" + nickName + " userId=" + userId + " roomId=" + roomId);
            UserHostBean userHostBean = new UserHostBean();
            userHostBean.setNickName(nickName);
            userHostBean.setRoomId(roomId);
            userHostBean.setUserId(userId);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("UserHostBean", userHostBean);
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // If the app isn't running, the same extras go to SplashActivity instead of
            // RoomWatchActivity.
            if (!VLUtils.isAppExist()) {
                intent.setClass(WboApplication.getInstance(), SplashActivity.class);
            } else {
                intent.setClass(WboApplication.getInstance(), RoomWatchActivity.class);
            }
            context.startActivity(intent);
        }
    }
}
