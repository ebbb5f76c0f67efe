/*
 * Fetches two chat configuration documents over HTTP as strings and passes each outcome on to the
 * caller's handler. One shared instance is obtained through getInstance. Each loader builds a
 * plain GET URL from a static-resource constant and sends it through WboHttpEngine. Its inner
 * handler then forwards either the result string or the failure values (res, message, code).
 */
package com.galnotec.live.room.view.roomchatview.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlStaticResourceConstants;

public class RoomChatViewModel extends BaseModel implements IRoomChatViewModel {


    /**
     * The constructor is private, so the Holder field holds the only instance.
     */
    private RoomChatViewModel() {

    }

    public static RoomChatViewModel getInstance() {
        return Holder.instance;
    }

    @Override
    public void loadWorldSayConfig(final VLAsyncHandler<String> handler) {
        // A null handler is allowed: the request still runs, and its outcome is simply dropped.
        WboHttpEngine.createSchemeRegistry().get(
                WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlStaticResourceConstants.worldConfigUrl, null),
                new VLAsyncHandler<String>(null, 2) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    if (handler != null) {
                        handler.notifySuccess(getResult());
                    }
                } else {
                    if (handler != null) {
                        handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                    }
                }
            }
        });
    }

    @Override
    public void loadBarrageConfig(final VLAsyncHandler<String> handler) {
        WboHttpEngine.createSchemeRegistry().get(
                WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlStaticResourceConstants.barrageConfigUrl, null),
                new VLAsyncHandler<String>(null, 2) {

            @Override
            protected void onResult(boolean success) {
                if (success) {
                    if (handler != null) {
                        handler.notifySuccess(getResult());
                    }
                } else {
                    if (handler != null) {
                        handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
                    }
                }
            }
        });
    }

    /**
     * The instance is created on first access to Holder, which is the first getInstance call, and
     * JVM class initialization makes that creation happen once even across threads.
     */
    private static final class Holder {
        public static RoomChatViewModel instance = new RoomChatViewModel();
    }
}
