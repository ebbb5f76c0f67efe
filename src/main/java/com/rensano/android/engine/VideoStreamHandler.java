package com.rensano.android.engine;

/**
 * A room's video stream, as the server answers it. (see ObjectAnswerHandler)
 */
class VideoStreamHandler extends ObjectAnswerHandler {

    VideoStreamHandler(VideoStreamEngine engine) {
        super(engine.callback);
    }
}
