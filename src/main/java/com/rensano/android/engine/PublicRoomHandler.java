package com.rensano.android.engine;

/**
 * The public room, as the server answers it. (see ObjectAnswerHandler)
 */
class PublicRoomHandler extends ObjectAnswerHandler {

    PublicRoomHandler(PublicRoomEngine engine) {
        super(engine.callback);
    }
}
