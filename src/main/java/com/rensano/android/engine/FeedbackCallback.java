package com.rensano.android.engine;

/**
 * The server's answer to a feedback. (see ObjectAnswerHandler)
 */
class FeedbackCallback extends ObjectAnswerHandler {

    FeedbackCallback(FeedbackEngine engine) {
        super(engine.callback);
    }
}
