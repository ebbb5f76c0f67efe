/*
 * Fetches the recommended host list. It calls start on the stored CallBack4List, then sends a
 * request with no parameters to the sharkNew endpoint, handing this engine to a
 * RecommendHostHandler.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;

public class RecommendHostEngine
{
    CallBack4List callback;

    public RecommendHostEngine(CallBack4List callback)
    {
        this.callback = callback;
    }

    public void getRecommendList()
    {
        callback.start();
        NetworkService networkService = new NetworkService();
        networkService.sendAsyncRequest(new RecommendHostHandler(this),
                "http://m.livehost.example/thrift/sharkNew", "");

    }
}
