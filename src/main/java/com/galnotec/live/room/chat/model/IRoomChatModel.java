/*
 * Declares the room chat operations a caller can request. These are one connect call that returns
 * an int, calls that send gifts, chat text, game actions or caller-built payloads, and
 * registration of an IChatListener for incoming events.
 */
package com.galnotec.live.room.chat.model;

import com.galnotec.live.chat.listener.IChatListener;

import java.util.Map;

public interface IRoomChatModel
{
    void setGameType(int gameType);

    void openBox(int boxId, int number);

    void sendHanFuGift(int goodsId, long receiverId);

    void sendOrigami(long userId, int number);

    void openTreasure(long userId, long roomId);

    void sendGift(long targetId, long goodsId, int number, int isBackpack);

    void sendMessage(Map<String, Object> payload);

    void sendLabel(long targetId, int goodsId);

    void sendDefaultGift(long targetId, int number);

    void playTa(int mudId, long toPlayId);

    void sendChat(String content);

    void sendWorldChat(String content);

    void sendBarrage(String content);

    void smashEgg(int eggType, int hammerType);

    void sendRawPayload(Map<String, Object> payload);

    /**
     * The implementation signs and encrypts the request parameters, then returns the underlying
     * connect result unchanged.
     */
    int connectRoom(long roomId);

    void addListener(IChatListener listener);
}
