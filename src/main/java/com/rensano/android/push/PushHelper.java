package com.rensano.android.push;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

public class PushHelper {
    static final String TAG = PushHelper.class.getSimpleName();

    private static PushHelper instance = null;
    Context context;

    public PushHelper(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates one shared instance. A Context passed on later calls is ignored.
     */
    public static PushHelper getHelper(Context context) {
        if (instance == null) {
            instance = new PushHelper(context);
        }

        return instance;
    }

    final Handler handler = new AliasHandler(this);

    final TagAliasCallback tagAliasCallback = new PushTagAliasCallback(this);

    public void onLogin(String userName) {
        // Push is resumed even when the user name is empty or fails the alias check.
        JPushInterface.resumePush(context);

        if (!TextUtils.isEmpty(userName)) {
            if (PushStringUtils.isValidTagAndAlias(userName)) {
                // Message 1001 carries the alias. Names that fail the pattern are never sent.
                handler.sendMessage(handler.obtainMessage(1001, userName));
            }
        }
    }

    public void onLoginOut() {
        JPushInterface.stopPush(context);
        // Sent after push is stopped, with an empty string in place of a user name.
        handler.sendMessage(handler.obtainMessage(1001, ""));

    }
}
