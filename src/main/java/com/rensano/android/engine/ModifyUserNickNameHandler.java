package com.rensano.android.engine;

import android.content.Context;

/**
 * The server's answer to a new nickname. (see ObjectAnswerHandler)
 */
class ModifyUserNickNameHandler extends ObjectAnswerHandler {

    ModifyUserNickNameHandler(ModifyUserNickNameEngine engine, Context context) {
        super(engine.callback);
    }
}
