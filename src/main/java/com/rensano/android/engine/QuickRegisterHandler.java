package com.rensano.android.engine;

import android.content.Context;

/**
 * The account that a quick registration made. (see ObjectAnswerHandler)
 */
class QuickRegisterHandler extends ObjectAnswerHandler {

    QuickRegisterHandler(QuickRegisterEngine engine, Context context) {
        super(engine.callback);
    }
}
