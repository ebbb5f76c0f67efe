package com.rensano.android.engine;

/**
 * The payment order that the server made. (see ObjectAnswerHandler)
 */
class PayOrderHandler extends ObjectAnswerHandler {

    PayOrderHandler(PayOrderEngine engine) {
        super(engine.callback);
    }
}
