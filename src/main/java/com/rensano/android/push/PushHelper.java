/*
 * Links the logged-in user to push delivery by setting the JPush alias. onLogin resumes push and,
 * for a non-empty valid name, queues message 1001 on AliasHandler, while onLoginOut stops push and
 * queues an empty alias. The handler calls setAliasAndTags with PushTagAliasCallback. That
 * callback logs success, queues the same alias again a minute later on timeout code 6002, and logs
 * any other code as an error.
 */
package com.rensano.android.push;

import android.os.Looper;
import android.os.Message;
import com.rensano.android.utils.LogUtils;
import java.util.Set;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

public class PushHelper {
    static final String TAG = PushHelper.class.getSimpleName();

    /**
     * Shared instance; getHelper keeps the context passed on its first call and ignores later
     * ones.
     */
    private static PushHelper instance = null;
    Context context;

    public PushHelper(Context context) {
        this.context = context;
    }

    public static PushHelper getHelper(Context context) {
        if (instance == null) {
            instance = new PushHelper(context);
        }

        return instance;
    }

    final Handler handler = new AliasHandler(this);

    final TagAliasCallback tagAliasCallback = new PushTagAliasCallback(this);

    public void onLogin(String userName) {
        JPushInterface.resumePush(context);

        // An empty or invalid name still resumes push but leaves the alias unchanged.
        if (!TextUtils.isEmpty(userName)) {
            if (PushStringUtils.isValidTagAndAlias(userName)) {
                handler.sendMessage(handler.obtainMessage(1001, userName));
            }
        }
    }

    public void onLoginOut() {
        JPushInterface.stopPush(context);
        handler.sendMessage(handler.obtainMessage(1001, ""));

    }

    /** Message 1001: the alias (the user's name, or "" when logged out) is set at JPush. */
    static class AliasHandler extends Handler {
        private final PushHelper helper;

        AliasHandler(PushHelper helper) {
            super(Looper.getMainLooper());
            this.helper = helper;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                JPushInterface.setAliasAndTags(helper.context, (String) msg.obj, null, helper.tagAliasCallback);
            }
        }
    }

    /** The alias set (code 0); a timeout (6002) tries again a minute later. */
    static class PushTagAliasCallback implements TagAliasCallback {
        private final PushHelper helper;

        PushTagAliasCallback(PushHelper helper) {
            this.helper = helper;
        }

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            if (code == 0) {
                LogUtils.d(TAG, "alias set: " + alias);
            } else if (code == 6002) {
                // Retries through the same handler after 60 * 1000 ms, and each further 6002
                // schedules another retry.
                helper.handler.sendMessageDelayed(helper.handler.obtainMessage(1001, alias), 60 * 1000);
            } else {
                LogUtils.e(TAG, "alias not set, code " + code);
            }
        }
    }
}
