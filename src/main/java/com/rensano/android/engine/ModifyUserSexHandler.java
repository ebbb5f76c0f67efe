package com.rensano.android.engine;

import android.content.Context;

import com.rensano.android.bean.User_;
import com.rensano.android.utils.SaveUserInfoUtils;

import org.json.JSONObject;

/**
 * The server's answer to a new sex: once taken, the kept user has it too (see
 * ObjectAnswerHandler).
 */
class ModifyUserSexHandler extends ObjectAnswerHandler {
    private final Context context;
    private final String sex;

    ModifyUserSexHandler(ModifyUserSexEngine engine, Context context, String sex) {
        super(engine.callback);
        this.context = context;
        this.sex = sex;
    }

    @Override
    protected void onAnswer(JSONObject json) {
        User_ user = SaveUserInfoUtils.isUserLogin(context);
        if (user != null) {
            user.setSex(sex);
            SaveUserInfoUtils.saveUser(context, user);
        }
    }
}
