package com.rensano.android.engine;

/**
 * The server's answer to taking a paper crane. (see ObjectAnswerHandler)
 */
class PaperCraneCallback extends ObjectAnswerHandler {

    PaperCraneCallback(GetPaperCraneEngine engine) {
        super(engine.callback);
    }
}
