package com.rensano.android.engine;

/**
 * A host's data, as the server answers it. (see ObjectAnswerHandler)
 */
class HostInfoCallback extends ObjectAnswerHandler {

    HostInfoCallback(HostInfoEngine engine) {
        super(engine.callback);
    }
}
