/*
 * Fetches one anchor's info by anchorId. It signals start, posts the id asynchronously, and gives
 * the reply to a HostInfoCallback wrapping this engine.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HostInfoEngine {
	CallBack4Object callback;
	/**
	 * TAG holds RankHostEngine's simple name, not this class's name.
	 */
	private static String TAG = RankHostEngine.class.getSimpleName();
	public HostInfoEngine(CallBack4Object callback) {
		this.callback=callback;
	}

	public void getHostInfo(String anchorId) {
		callback.start();
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		NameValuePair pair1 = new BasicNameValuePair("anchorId", anchorId);
		parms.add(pair1);
		// start get data
		NetworkService service = new NetworkService();
		String url = "http://m.liveshow.example/thrift/getAnchorById";
		service.sendAsyncRequest(new HostInfoCallback(HostInfoEngine.this), url, parms);
	}

}
