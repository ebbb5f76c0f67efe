/*
 * Contract for a game chat channel: connecting, registering a listener for raw game messages,
 * sending messages, setting the game type and asking for game status asynchronously.
 */
package com.galnotec.live.games.ninja.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.chat.listener.IChatListener;

public interface IGameChatModel {

    /**
     * Extends IChatListener so the same object can also be registered as a general chat listener.
     */
    interface OnGameChatListener extends IChatListener {
        void onGameMessage(String data);
    }

    int connectGameChat();

    void setGameChatListener(OnGameChatListener listener);

    void sendGameMessage(String data);

    void removeGameChatListener(OnGameChatListener listener);

    void requestGameStatus(final VLAsyncHandler<Integer> handler);

    void setGameType(int gameType);
}
