/*
 * Requests the user's packed gift list. It uses the given token, or the saved login's token when
 * the given one is empty, and sends the request asynchronously with a GiftPackageCallback wrapping
 * this engine. start() is signalled before anything else.
 */
package com.rensano.android.engine;

import android.content.Context;
import android.text.TextUtils;

import com.rensano.android.bean.ALLCommonGifts;
import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;
import com.rensano.android.utils.SaveUserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GiftPackageEngine {
    private static final String TAG = GiftPackageEngine.class.getSimpleName();
    CallBack4List callback;
    ArrayList<ALLCommonGifts> packageGifts = new ArrayList<ALLCommonGifts>();

    public GiftPackageEngine(CallBack4List callback) {
        this.callback = callback;
    }

    public void getPackageGift(Context context,String token) {
        callback.start();
        List<NameValuePair> parms = new ArrayList<NameValuePair>();
        // A null or empty token falls back to the saved login. isUserLogin must return a non-null
        // result here, because getToken is called on it directly.
        if(TextUtils.isEmpty(token)){
            NameValuePair pair1 = new BasicNameValuePair("token", SaveUserInfoUtils.isUserLogin(context).getToken());
            parms.add(pair1);
        }else {
            NameValuePair pair1 = new BasicNameValuePair("token", token);
            parms.add(pair1);
        }

        // start get data
        NetworkService service = new NetworkService();
        // This engine sends over https, unlike the http used by most engines here.
        String url = "https://www.liveshow.example/proxy-web/user/packGoodsList";
        service.sendAsyncRequest(new GiftPackageCallback(GiftPackageEngine.this), url, parms);
    }
}
