/*
 * Registers in one step from device data alone. The Wi-Fi IP, phone number and a UUID, all read
 * through AppInfoUtils, are posted with an empty city to the quickRegist endpoint. Start is
 * signalled first, and a QuickRegisterHandler that receives this engine and the Context handles
 * the reply.
 */
package com.rensano.android.engine;

import android.content.Context;
import android.text.TextUtils;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.utils.AppInfoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class QuickRegisterEngine
{
    CallBack4Object callback;

    public QuickRegisterEngine(CallBack4Object callback)
    {
        this.callback = callback;

    }

    public void registerFast(final Context context)
    {
        callback.start();

        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        String mobile = AppInfoUtils.getPhoneNum(context);
        // TextUtils.isEmpty is true for both null and "", so the mobile field is never blank. For
        // example, a device with no readable number sends mobile=0.
        if(TextUtils.isEmpty(mobile)){
            mobile="0";
        }
        NameValuePair ipParam = new BasicNameValuePair("ip",
                AppInfoUtils.getWifiIp(context));
        NameValuePair mobileParam = new BasicNameValuePair("mobile",mobile);
        // The imei key carries the value from AppInfoUtils.getUUID.
        NameValuePair imeiParam = new BasicNameValuePair("imei",
                AppInfoUtils.getUUID(context));
        NameValuePair cityParam = new BasicNameValuePair("city",
                "");


        paramsList.add(ipParam);
        paramsList.add(mobileParam);
        paramsList.add(imeiParam);
        paramsList.add(cityParam);

        NetworkService networkService = new NetworkService();
        String url = "http://m.livehost.example/thrift/quickRegist";
        networkService.sendAsyncRequest(new QuickRegisterHandler(this, context),
                url, paramsList);
    }

}
