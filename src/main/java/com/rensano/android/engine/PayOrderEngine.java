/*
 * Forwards a caller-built parameter list to the order payment endpoint after calling start on the
 * stored callback. The PayOrderHandler receives this engine.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.List;

import org.apache.http.NameValuePair;

public class PayOrderEngine
{
    CallBack4Object callback;

    public PayOrderEngine(CallBack4Object callback)
    {
        this.callback = callback;
    }

    /**
     * The list is passed through as given; this method adds no parameters of its own.
     */
    public void payOrderGet(List<NameValuePair> paramsList)
    {
        callback.start();
        NetworkService networkService = new NetworkService();
        networkService.sendAsyncRequest(new PayOrderHandler(this),
                "http://www.livehost.example/order/alipayAndroid", paramsList);
    }
}
