/*
 * Handlers for each kind of socket event; only onJsonMessage receives data, as a Msg.
 */
package io.socket;

import com.tomovwgti.json.Msg;

public interface MessageCallback {
    void onMessage();
    void onHertbeat();
    void onDisconnect();
    void onConnect();
    void onAck();
    void onError();
    void onEvent();
    void onJsonMessage(Msg msg);
}
