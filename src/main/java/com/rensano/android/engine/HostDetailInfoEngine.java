/*
 * Fetches a broadcaster's user info by broadId, optionally narrowed by a goods type. The
 * one-argument form delegates to the two-argument one, which signals start, posts the parameters
 * asynchronously and passes the reply to a HostDetailCallback.
 */
package com.rensano.android.engine;

import android.text.TextUtils;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HostDetailInfoEngine {
	CallBack4Object callback;
	final static String TAG = HostDetailInfoEngine.class.getSimpleName();

	public HostDetailInfoEngine(CallBack4Object callback) {
		this.callback = callback;
	}

	public void getHostDetailInfo(String broadId) {
		// An empty goodsType makes the two-argument form leave that parameter out.
		getHostDetailInfo(broadId, "");
	}

	public void getHostDetailInfo(String broadId, String goodsType) {
		callback.start();
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		NameValuePair pair1 = new BasicNameValuePair("broadId", broadId);
		parms.add(pair1);
		// Both null and empty goodsType skip the parameter, so only broadId is posted.
		if (!TextUtils.isEmpty(goodsType)) {
			NameValuePair pair2 = new BasicNameValuePair("goodsType", goodsType);
			parms.add(pair2);
		}
		// start get data
		NetworkService service = new NetworkService();
		String url = "http://www.liveshow.example/proxy-web/user/queryUserInfo";
		service.sendAsyncRequest(new HostDetailCallback(HostDetailInfoEngine.this), url, parms);
	}

}
