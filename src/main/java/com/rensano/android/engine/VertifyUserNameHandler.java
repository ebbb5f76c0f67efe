package com.rensano.android.engine;

/**
 * Whether a user name is free, as the server answers it. (see ObjectAnswerHandler)
 */
class VertifyUserNameHandler extends ObjectAnswerHandler {

    VertifyUserNameHandler(VertifyUserNameEngine engine) {
        super(engine.callback);
    }
}
