/*
 * Posts caller-supplied parameters to the getUserMoney endpoint and gives the reply to a
 * GiftForOneCallback wrapping this engine. It adds no parameters and does not call start().
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.List;

import org.apache.http.NameValuePair;

public class GiftForOneEngine {
    CallBack4Object callback;

    public GiftForOneEngine(CallBack4Object callback) {
        this.callback = callback;
    }

    public void GiftForOneResult(List<NameValuePair> parms) {
        NetworkService service = new NetworkService();
        String url = "http://www.liveshow.example/proxy-web/phoneOneYuan/getUserMoney";
        service.sendAsyncRequest(new GiftForOneCallback(GiftForOneEngine.this), url, parms);
    }
}
