package com.rensano.android.engine;

/**
 * The server's answer to a new head image. (see ObjectAnswerHandler)
 */
class UploadHeadImageHandler extends ObjectAnswerHandler {

    UploadHeadImageHandler(UploadHeadImageEngine engine) {
        super(engine.callback);
    }
}
