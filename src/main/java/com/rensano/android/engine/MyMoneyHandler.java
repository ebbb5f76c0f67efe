package com.rensano.android.engine;

/**
 * The user's payments, as the server answers them. (see ObjectAnswerHandler)
 */
class MyMoneyHandler extends ObjectAnswerHandler {

    MyMoneyHandler(MyMoneyEngine engine) {
        super(engine.callback);
    }
}
