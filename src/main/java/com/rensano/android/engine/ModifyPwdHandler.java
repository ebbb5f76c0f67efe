package com.rensano.android.engine;

import android.content.Context;

import com.rensano.android.utils.SaveUserInfoUtils;

import org.json.JSONObject;

/**
 * The server's answer to a new password: once taken, the kept account signs in with it (see
 * ObjectAnswerHandler).
 */
class ModifyPwdHandler extends ObjectAnswerHandler {
    private final Context context;
    private final String newPwd;

    ModifyPwdHandler(ModitifyPwdEngine engine, Context context, String newPwd) {
        super(engine.callback);
        this.context = context;
        this.newPwd = newPwd;
    }

    @Override
    protected void onAnswer(JSONObject json) {
        SaveUserInfoUtils.saveUserAccount(context, SaveUserInfoUtils.getUserAccountName(context), newPwd);
    }
}
