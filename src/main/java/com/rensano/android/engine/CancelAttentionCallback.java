package com.rensano.android.engine;

/**
 * The server's answer to no longer following a host (see ObjectAnswerHandler).
 */
class CancelAttentionCallback extends ObjectAnswerHandler {

    CancelAttentionCallback(CancelAttentionEngine engine) {
        super(engine.callback);
    }
}
