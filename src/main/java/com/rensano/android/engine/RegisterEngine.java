/*
 * Registers a full account from form fields and device data. doRegTask calls start and wraps each
 * argument with String.valueOf. It builds an '@'-separated spreed value from the promotion pid and
 * sid, the IP converted to a long, and fixed fields. It then posts nine parameters over HTTPS to
 * the regist endpoint, leaving the reply to a RegisterHandler that receives this engine and the
 * Context.
 */
package com.rensano.android.engine;

import android.content.Context;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.utils.AppInfoUtils;
import com.rensano.android.utils.ParameterUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RegisterEngine
{
    private static final String logTag = RegisterEngine.class.getSimpleName();

    CallBack4Object callback;

    public RegisterEngine(CallBack4Object callback)
    {
        this.callback = callback;
    }

    public void doRegTask(Context context, String username, String nickname,
            String password, String confirmPassword, String gender, String ip,
            String mobile, String imei)
    {
        callback.start();
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        // String.valueOf turns a null argument into the text "null" rather than failing, so all
        // nine keys are always present.
        NameValuePair phoneNumParam = new BasicNameValuePair("userName",
                String.valueOf(username));
        NameValuePair nickNameParam = new BasicNameValuePair("nickName",
                String.valueOf(nickname));
        NameValuePair pwdParam = new BasicNameValuePair("password",
                String.valueOf(password));
        NameValuePair confirmPasswordParam = new BasicNameValuePair(
                "confirmPassword", String.valueOf(confirmPassword));
        NameValuePair genderParam = new BasicNameValuePair("gender",
                String.valueOf(gender));
        NameValuePair ipParam = new BasicNameValuePair("ip",
                String.valueOf(ip));
        NameValuePair mobileParam = new BasicNameValuePair("mobile",
                String.valueOf(mobile));
        NameValuePair imeiParam = new BasicNameValuePair("imei",
                String.valueOf(imei));
        String spreedPid = AppInfoUtils.getPid(context);
        String spreedSid = AppInfoUtils.getSid(context);
        // The ip argument feeds spreed as a long, and the raw ip string is still sent separately
        // under the key ip.
        long ipToLong = ParameterUtils.ipToLong(ip);
        // 推广参数：以 '@' 分隔的 pid、sid、ip 等字段
        StringBuilder spreedBuilder = new StringBuilder();
        // Worked example: pid p1, sid s1 and an ipToLong result of 42 give
        // 11874@@@@@&spreed_param=p1@s1@2@1@42@0@, followed by the fixed source literal, then
        // @@@@@ and 12345.
        spreedBuilder.append("11874");
        spreedBuilder.append("@@@@@&spreed_param=");
        spreedBuilder.append(spreedPid).append("@");
        spreedBuilder.append(spreedSid).append("@");
        spreedBuilder.append(2).append("@");
        spreedBuilder.append(1).append("@");
        spreedBuilder.append(ipToLong).append("@");
        spreedBuilder.append(0).append("@");
        spreedBuilder.append("baidu").append("@@@@@");
        spreedBuilder.append("12345");
        String spreed = spreedBuilder.toString();

        NameValuePair spreddParametr = new BasicNameValuePair("spreed", spreed);

        // confirmPassword is sent exactly as given; nothing here compares it with password.
        paramsList.add(phoneNumParam);
        paramsList.add(nickNameParam);
        paramsList.add(pwdParam);
        paramsList.add(confirmPasswordParam);

        paramsList.add(genderParam);
        paramsList.add(ipParam);
        paramsList.add(mobileParam);
        paramsList.add(imeiParam);
        paramsList.add(spreddParametr);
        NetworkService networkService = new NetworkService();

        networkService.sendAsyncRequest(new RegisterHandler(this, context),
                "https://m.livehost.example/thrift/regist", paramsList);
    }
}
