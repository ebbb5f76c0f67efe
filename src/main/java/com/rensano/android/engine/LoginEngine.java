/*
 * Logs a user in with name and password. The four-argument doLoginTask fills fixed values for
 * type, channel, ip and mobile and delegates to the eight-argument form. That form builds seven
 * parameters and sends them over https to a LoginCallback, which also receives the context.
 */
package com.rensano.android.engine;

import android.content.Context;
import android.text.TextUtils;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class LoginEngine {
	private static final String TAG = LoginEngine.class.getSimpleName();
	CallBack4Object callback;

	public LoginEngine(CallBack4Object callback) {
		this.callback = callback;
	}

	/**
	 * 访问网络并登录
	 */
	public void doLoginTask(final Context context, final String userName, final String password,
			final String imeNum) {
		// Defaults used by the short form: login type webBase, channel 1000, a fixed
		// private-network IP string, and mobile 0.
		String type = "webBase";
		String channel = "1000";
		String ip = "192.168.1.70";
		String mobile = "0";
		doLoginTask(context, userName, password, type, channel, ip, mobile, imeNum);
	}

	public void doLoginTask(final Context context, final String userName, final String password,
			String type, String channel, String ip, String mobile, final String imeNum) {
		// If either the name or the password is null or empty, nothing happens: start() is not
		// called and the listener hears nothing.
		if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
			callback.start();
			List<NameValuePair> parms = new ArrayList<NameValuePair>();
			NameValuePair pair1 = new BasicNameValuePair("userName", String.valueOf(userName));
			NameValuePair pair2 = new BasicNameValuePair("password", String.valueOf(password));
			// String.valueOf turns a null type, channel, ip, mobile or imeNum into the text
			// "null", so the parameter is sent with that text instead of being left out.
			NameValuePair pair3 = new BasicNameValuePair("type", String.valueOf(type));
			NameValuePair pair4 = new BasicNameValuePair("channel", String.valueOf(channel));
			NameValuePair pair5 = new BasicNameValuePair("ip", String.valueOf(ip));
			NameValuePair pair6 = new BasicNameValuePair("mobile", String.valueOf(mobile));
			NameValuePair pair7 = new BasicNameValuePair("IMENum", String.valueOf(imeNum));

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
			service.sendAsyncRequest(new LoginCallback(LoginEngine.this, context), url, parms);
		}
	}
}
