/*
 * Requests the banner ad data from a fixed JSON location with no parameters and passes the reply
 * to a BannerAdCallback wrapping this engine. The callback is only stored here.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;

public class BannerInfoEngine {
    CallBack4List callback;

    public BannerInfoEngine(CallBack4List callback) {
        this.callback = callback;

    }

    public void getAdData() {
        NetworkService service = new NetworkService();
        String url = "http://m.liveshow.example/ad/ad.json";
        service.sendAsyncRequest(new BannerAdCallback(BannerInfoEngine.this), url, "");
    }
}
