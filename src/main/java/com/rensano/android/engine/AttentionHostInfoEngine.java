/*
 * Asks for the follow relationship between a user and a room. The two values are posted
 * asynchronously, and the reply is handed to an AttentionHostInfoCallback built around this
 * engine.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AttentionHostInfoEngine {
    CallBack4Object callback;
    public AttentionHostInfoEngine(CallBack4Object callback){
        this.callback = callback;
    }

    public void getAttentionInfo(String token,String roomId){
        List<NameValuePair> parms = new ArrayList<NameValuePair>();
        // The token argument is sent under the name userId, so callers pass the user's token here.
        NameValuePair userId = new BasicNameValuePair("userId", token);
        NameValuePair roomId2 = new BasicNameValuePair("roomId", roomId);

        parms.add(userId);
        parms.add(roomId2);

        NetworkService service = new NetworkService();
        String url = "http://www.liveshow.example/proxy-web/userRelated/queryRoomAttentionInfo";
        service.sendAsyncRequest(new AttentionHostInfoCallback(AttentionHostInfoEngine.this), url, parms);

    }

}
