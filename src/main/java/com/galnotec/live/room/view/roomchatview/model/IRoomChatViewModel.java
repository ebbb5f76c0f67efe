/*
 * Fetches the world-say and barrage configurations as raw strings, delivered to a handler.
 */
package com.galnotec.live.room.view.roomchatview.model;

import com.android.frame.VLAsyncHandler;

public interface IRoomChatViewModel {

    void loadWorldSayConfig(VLAsyncHandler<String> handlerStr);

    void loadBarrageConfig(VLAsyncHandler<String> handlerStr);
}
