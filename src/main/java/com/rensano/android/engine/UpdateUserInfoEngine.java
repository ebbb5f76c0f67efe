/*
 * Fetches a user's base info by userId and token over HTTPS from the getUserBaseInfo endpoint. It
 * hands this engine and the Context to an UpdateUserInfoHandler. It sends without calling start on
 * the callback.
 */
package com.rensano.android.engine;

import android.content.Context;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateUserInfoEngine
{
    private static final String logTag = RegisterEngine.class.getSimpleName();

    CallBack4Object callback;

    public UpdateUserInfoEngine(CallBack4Object callback)
    {
        this.callback = callback;
    }

    public void updateUserInfo(final Context context, String userId,
            String token)
    {
        NameValuePair userIdParam = new BasicNameValuePair("userId", userId);
        NameValuePair tokenParam = new BasicNameValuePair("token", token);
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        paramsList.add(userIdParam);
        paramsList.add(tokenParam);
        NetworkService networkService = new NetworkService();

        networkService.sendAsyncRequest(new UpdateUserInfoHandler(this, context),
                "https://m.livehost.example/thrift/getUserBaseInfo", paramsList);
    }

}
