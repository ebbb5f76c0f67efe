/*
 * Posts a token and a user id to the add-paper-crane endpoint asynchronously, and hands the reply
 * to a PaperCraneCallback wrapping this engine.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetPaperCraneEngine {
	private static final String TAG = GetPaperCraneEngine.class.getSimpleName();
	CallBack4Object callback;

	public GetPaperCraneEngine(CallBack4Object callback) {
		this.callback = callback;
	}

	public void getPaperCraneNum(String token,String userId) {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		NameValuePair pair1 = new BasicNameValuePair("token",token);
		// The userId argument is sent under the name fromId.
		NameValuePair pair2 = new BasicNameValuePair("fromId", userId);
		parms.add(pair1);
		parms.add(pair2);
		// start get data
		NetworkService service = new NetworkService();
		String url = "http://www.liveshow.example/ws/user/addPaperCrane";
		service.sendAsyncRequest(new PaperCraneCallback(GetPaperCraneEngine.this), url, parms);
	}
}
