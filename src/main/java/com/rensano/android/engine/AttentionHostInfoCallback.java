package com.rensano.android.engine;

/**
 * Whether the user follows the host, as the server answers it. (see ObjectAnswerHandler)
 */
class AttentionHostInfoCallback extends ObjectAnswerHandler {

    AttentionHostInfoCallback(AttentionHostInfoEngine engine) {
        super(engine.callback);
    }
}
