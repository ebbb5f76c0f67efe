package com.rensano.android.engine;

import android.content.Context;

/**
 * The server's answer to following a host. (see ObjectAnswerHandler)
 */
class AddAttentionHostCallback extends ObjectAnswerHandler {

    AddAttentionHostCallback(AddAttentionHostEngine engine, Context context) {
        super(engine.callback);
    }
}
