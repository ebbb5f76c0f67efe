/*
 * Requests a user's order list by userId. It calls start on the stored CallBack4Object and leaves
 * the reply to a MyMoneyHandler built around this engine.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MyMoneyEngine
{
    private static final String logTag = MyMoneyEngine.class.getSimpleName();

    CallBack4Object callback;

    public MyMoneyEngine(CallBack4Object callback)
    {
        this.callback = callback;
    }

    public void getMyMoneyOrder(String userId)
    {
        callback.start();
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        NameValuePair userIdParam = new BasicNameValuePair("userId", userId);
        paramsList.add(userIdParam);

        NetworkService networkService = new NetworkService();
        // The handler is given only this engine; no Context or request value travels with it.
        networkService.sendAsyncRequest(new MyMoneyHandler(this),
                "http://m.livehost.example/thrift/getOrderList", paramsList);

    }
}
