/*
 * Logs in through a third-party account. It posts the third-party id, nickname and type, fixed ip
 * and mobile values, the device UUID and a spreed string. These go over https to the same login
 * URL as LoginEngine, and the reply goes to an OpenSourceLoginCallback.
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

/**
 *第三方登陆
 */
public class LoginOpenSourceEngine {
	final static String TAG = LoginOpenSourceEngine.class.getSimpleName();
	/**
	 * The stored context supplies the UUID, pid and sid.
	 */
	Context context;
	CallBack4Object callback;

	public LoginOpenSourceEngine(Context context, CallBack4Object callback) {
		this.context = context;
		this.callback = callback;
	}

	public void doOpenSourceLoginTask(String thirdId, String nickName, String type) {
			// start() is signalled for every call, because there is no empty-input check like the
			// one in LoginEngine.
			callback.start();
			List<NameValuePair> parms = new ArrayList<NameValuePair>();
			NameValuePair pair1 = new BasicNameValuePair("thirdId", thirdId);
			NameValuePair pair2 = new BasicNameValuePair("nickName", nickName);
			NameValuePair pair3 = new BasicNameValuePair("type", type);
			NameValuePair pair4 = new BasicNameValuePair("ip", "192.168.1.70");
			NameValuePair pair5 = new BasicNameValuePair("mobile", "0");
			NameValuePair pair6 = new BasicNameValuePair("IMENum", AppInfoUtils.getUUID(context));
			// spreed joins fixed segments with the pid, the sid, the fixed IP converted by
			// ipToLong and the login type, separated by @. Only pid, sid and type can differ
			// between calls.
			String spreed_param = "11874" + "@@@@@&spreed_param=" + AppInfoUtils.getPid(context)
					+ "@" + AppInfoUtils.getSid(context) + "@" + 2 + "@" + "1" + "@"
					+ ParameterUtils.ipToLong("192.168.1.70") + "@" + "0" + "@" + type + "@@@@@"
					+ "12345";
			NameValuePair pair7 = new BasicNameValuePair("spreed", spreed_param);

			parms.add(pair1);
			parms.add(pair2);
			parms.add(pair3);
			parms.add(pair4);
			parms.add(pair5);
			parms.add(pair6);
			parms.add(pair7);
			// start get data
			NetworkService service = new NetworkService();
			String url = "https://m.liveshow.example/thrift/login";
			service.sendAsyncRequest(new OpenSourceLoginCallback(LoginOpenSourceEngine.this), url,
					parms);
	}
}
