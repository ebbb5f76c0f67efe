/*
 * Callbacks for a chat connection: it has connected, a JSON message has arrived, or an error
 * occurred.
 */
package com.galnotec.live.chat.listener;

import org.json.JSONObject;

/**
 * 
 * 〈消息监听回调〉
 * 
 */
public interface IChatListener {
    void onConnect();

    void onMessage(JSONObject json);

    void onError(int errorCode, String errorMsg);
}
