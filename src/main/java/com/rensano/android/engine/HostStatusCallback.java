package com.rensano.android.engine;

/**
 * Whether a host is live, as the server answers it. (see ObjectAnswerHandler)
 */
class HostStatusCallback extends ObjectAnswerHandler {

    HostStatusCallback(HostStatusEngine engine) {
        super(engine.callback);
    }
}
