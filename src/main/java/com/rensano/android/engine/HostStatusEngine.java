/*
 * Queries a room's info by roomId, posted asynchronously. The reply goes to a HostStatusCallback
 * that wraps this engine, and start() is not called.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HostStatusEngine {

    CallBack4Object callback;

    public HostStatusEngine(CallBack4Object callback) {
        this.callback = callback;
    }

    public void getHostStatus(String roomId) {
        List<NameValuePair> parms = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("roomId", roomId);
        parms.add(pair1);
        NetworkService service = new NetworkService();
        String url = "http://www.liveshow.example/proxy-web/room/info";
        service.sendAsyncRequest(new HostStatusCallback(HostStatusEngine.this), url, parms);
    }
}
