/*
 * Sends a follow request for a broadcaster. It gathers the saved token, the device UUID, the app
 * version and a timestamp adjusted by the application's time offset, then signs them with an
 * MD5-derived hash. All seven parameters are posted asynchronously, and the reply goes to an
 * AddAttentionHostCallback that receives this engine and the context.
 */
package com.rensano.android.engine;

import android.content.Context;

import com.rensano.android.app.PhoneApplication;
import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.utils.AppInfoUtils;
import com.rensano.android.utils.MD5Utils;
import com.rensano.android.utils.SaveUserInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 加入关注并返回结果
 */
public class AddAttentionHostEngine {
    /**
     * Listener for the result. It is package-private, so callback classes in this package can read
     * it through the engine instance they are handed.
     */
    CallBack4Object callback;


    public AddAttentionHostEngine(CallBack4Object callback) {
        this.callback = callback;
    }

    /**
     * 访问网络加关注主播
     */
    public void addAttentionHost(Context context, String broadId) {
        List<NameValuePair> parms = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("brocastId", broadId);
        String token = SaveUserInfoUtils.getToken(context);
        NameValuePair pair2 = null;
        if (token != null) {
            pair2 = new BasicNameValuePair("token", token);
        }
        // fromId is always the fixed value 6 for this request.
        NameValuePair pair3 = new BasicNameValuePair("fromId", String.valueOf(6));
        String uuid = AppInfoUtils.getUUID(context);
        NameValuePair pair4 = new BasicNameValuePair("imei", uuid);
        // The version sent is the version name with an "m" prefix, so version name 2.1 is sent as
        // "m2.1". The hash below uses the name without the prefix.
        NameValuePair pair5 = new BasicNameValuePair("version", String.valueOf("m"+AppInfoUtils.getVersionName(context)));
        // the same timestamp goes into "ts" and into the hash
        long ts = System.currentTimeMillis() + PhoneApplication.timeDifference;
        NameValuePair pair6 = new BasicNameValuePair("ts", String.valueOf(ts));
        // The hash input is token, then timestamp, then the fixed salt, then the bare version
        // name. Changing any part or their order changes the resulting hash.
        String newStr = token+String.valueOf(ts)+"ADD_ATTENTION_SALT_PLACEHOLDER"+AppInfoUtils.getVersionName(context);
        String md5UpperCaseStr = MD5Utils.md5(newStr);
        // The MD5 string is passed through str2HexStr, so the hash parameter carries that hex form
        // and not the digest string itself.
        String hash = MD5Utils.str2HexStr(md5UpperCaseStr);
        NameValuePair pair7 = new BasicNameValuePair("hash", hash);
        parms.add(pair1);
        parms.add(pair2);
        parms.add(pair3);
        parms.add(pair4);
        parms.add(pair5);
        parms.add(pair6);
        parms.add(pair7);
        // start get data
        NetworkService service = new NetworkService();
        String url = "http://www.liveshow.example/proxy-web/user/addAttention";
        // The request is asynchronous, so this method returns before any response arrives.
        service.sendAsyncRequest(new AddAttentionHostCallback(AddAttentionHostEngine.this, context), url, parms);
    }

}
