package com.rensano.android.engine;

/**
 * The server's answer about the gift for one recharge. (see ObjectAnswerHandler)
 */
class GiftForOneCallback extends ObjectAnswerHandler {

    GiftForOneCallback(GiftForOneEngine engine) {
        super(engine.callback);
    }
}
