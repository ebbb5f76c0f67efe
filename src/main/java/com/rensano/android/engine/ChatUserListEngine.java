/*
 * Posts parameters built by the caller to the room info endpoint to get the chat user list. The
 * engine adds nothing itself, so the caller must supply every field the request needs; the reply
 * goes to a ChatUserListCallback.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;

import java.util.List;

import org.apache.http.NameValuePair;

public class ChatUserListEngine {
    CallBack4List callback;

    public ChatUserListEngine(CallBack4List callback) {
        this.callback = callback;
    }

    public void getUserList(List<NameValuePair> parms) {
        // start get data
        NetworkService service = new NetworkService();
        String url = "http://www.liveshow.example/proxy-web/room/infoall";
        service.sendAsyncRequest(new ChatUserListCallback(ChatUserListEngine.this), url, parms);
    }
}
