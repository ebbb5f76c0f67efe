/*
 * Updates only a user's sex through the updateExtend endpoint, sending userId, token and sex.
 * After calling start on the stored callback, it passes itself, the Context and the requested sex
 * to a ModifyUserSexHandler.
 */
package com.rensano.android.engine;

import android.content.Context;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModifyUserSexEngine
{
    private static String logTag = ModifyUserSexEngine.class.getSimpleName();

    CallBack4Object callback;

    public ModifyUserSexEngine(CallBack4Object callback)
    {
        this.callback = callback;
    }

    public void modifyUserInfo(final Context context, String UserId,
            String token, final String sex)
    {
        callback.start();
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        NameValuePair idParam = new BasicNameValuePair("userId", UserId);
        NameValuePair tokenParam = new BasicNameValuePair("token", token);

        NameValuePair sexParam = new BasicNameValuePair("sex", sex);

        paramsList.add(idParam);
        paramsList.add(tokenParam);

        paramsList.add(sexParam);

        NetworkService networkService = new NetworkService();
        // Unlike the nickname engine, the sex value travels both in the request and to the
        // handler, so the handler has the requested value at hand.
        networkService.sendAsyncRequest(new ModifyUserSexHandler(this,
                context, sex), "http://m.livehost.example/thrift/updateExtend",
                paramsList);

    }

}
