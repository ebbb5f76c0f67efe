/*
 * Sends a profile update that sets a user's nickname and sex, identified by userId and token, and
 * posts every other profile field as an empty string. The engine keeps the caller's
 * CallBack4Object and calls start on it before building the request. It then hands itself and the
 * Context to a ModifyUserNickNameHandler, which receives the server reply.
 */
package com.rensano.android.engine;

import android.content.Context;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModifyUserNickNameEngine
{
    private static String logTag = ModifyUserNickNameEngine.class
            .getSimpleName();

    /**
     * The listener is supplied at construction. modifyUserInfo calls start on it before every
     * request.
     */
    CallBack4Object callback;

    public ModifyUserNickNameEngine(CallBack4Object callback)
    {
        this.callback = callback;
    }

    public void modifyUserInfo(final Context context, String userId,
            String token, final String nickname, String sex)
    {
        // Start is signalled synchronously, before any parameter is built or the request is handed
        // to NetworkService.
        callback.start();
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        NameValuePair idParam = new BasicNameValuePair("userId", userId);
        NameValuePair tokenParam = new BasicNameValuePair("token", token);
        NameValuePair nickNameParam = new BasicNameValuePair("nickName",
                nickname);
        NameValuePair sexParam = new BasicNameValuePair("sex", sex);
        // The remaining profile keys still go out, each with an empty value. For example, relName,
        // qq and birthday are all sent as empty strings alongside the new nickname.
        NameValuePair relNameParam = new BasicNameValuePair("relName", "");
        NameValuePair qqParam = new BasicNameValuePair("qq", "");
        NameValuePair phoneParam = new BasicNameValuePair("phone", "");
        NameValuePair cardIdParam = new BasicNameValuePair("cardId", "");
        NameValuePair introParam = new BasicNameValuePair("intro", "");
        NameValuePair birthdayParam = new BasicNameValuePair("birthday", "");

        paramsList.add(idParam);
        paramsList.add(tokenParam);
        paramsList.add(nickNameParam);
        paramsList.add(sexParam);
        paramsList.add(relNameParam);
        paramsList.add(qqParam);
        paramsList.add(phoneParam);
        paramsList.add(cardIdParam);
        paramsList.add(introParam);
        paramsList.add(birthdayParam);
        // A new NetworkService is made per call. The handler gets this engine and the Context, but
        // not the nickname.
        NetworkService networkService = new NetworkService();
        networkService.sendAsyncRequest(new ModifyUserNickNameHandler(this,
                context), "http://m.livehost.example/thrift/updateUserInfo",
                paramsList);

    }

}
