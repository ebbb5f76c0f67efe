/*
 * Submits user feedback by posting the user id, content, device id and contact text
 * asynchronously. It signals start first, and the reply goes to a FeedbackCallback wrapping this
 * engine.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackEngine {
	private static final String TAG = FeedbackEngine.class.getSimpleName();
	CallBack4Object callback;

	public FeedbackEngine(CallBack4Object callback) {
		this.callback = callback;
	}

	public void sendFeedback(String user_id,String content,String imei,String contact) {
		// start() fires before the parameters are built, so the listener sees the start even if a
		// later step throws.
		callback.start();
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		// Parameter names here use user_id with an underscore, unlike the userId used by other
		// engines.
		NameValuePair pair1 = new BasicNameValuePair("user_id", user_id);
		NameValuePair pair2 = new BasicNameValuePair("content", content);
		NameValuePair pair3 = new BasicNameValuePair("imei", imei);
		NameValuePair pair4 = new BasicNameValuePair("contact", contact);
		parms.add(pair1);
		parms.add(pair2);
		parms.add(pair3);
		parms.add(pair4);
		// start get data
		NetworkService service = new NetworkService();
		String url = "http://m.liveshow.example/service/feedback.htm";
		service.sendAsyncRequest(new FeedbackCallback(FeedbackEngine.this), url, parms);
	}
}
