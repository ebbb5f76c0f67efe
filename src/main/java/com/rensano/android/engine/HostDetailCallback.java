package com.rensano.android.engine;

/**
 * A host's details, as the server answers them. (see ObjectAnswerHandler)
 */
class HostDetailCallback extends ObjectAnswerHandler {

    HostDetailCallback(HostDetailInfoEngine engine) {
        super(engine.callback);
    }
}
