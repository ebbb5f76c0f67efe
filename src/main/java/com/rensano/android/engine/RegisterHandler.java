package com.rensano.android.engine;

import android.content.Context;

/**
 * The account that a registration made. (see ObjectAnswerHandler)
 */
class RegisterHandler extends ObjectAnswerHandler {

    RegisterHandler(RegisterEngine engine, Context context) {
        super(engine.callback);
    }
}
