/*
 * Asks for a user's simple gift count by posting the user id with a fixed goods type, and passes
 * the reply to a UserPaperCraneNumCallback wrapping this engine.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GetUserPaperCranceNumEngine {
	private static final String TAG = GetUserPaperCranceNumEngine.class.getSimpleName();
	CallBack4Object callback;

	public GetUserPaperCranceNumEngine(CallBack4Object callback) {
		this.callback = callback;
	}

	public void getUserPaperCranceNum(String userId) {
		List<NameValuePair> parms = new ArrayList<NameValuePair>();
		NameValuePair pair1 = new BasicNameValuePair("userId", userId);
		// goodsType is fixed to "3" for this count query, so callers cannot ask about another
		// type.
		NameValuePair pair2 = new BasicNameValuePair("goodsType", "3");
		parms.add(pair1);
		parms.add(pair2);
		// start get data
		NetworkService service = new NetworkService();
		String url = "http://www.liveshow.example/proxy-web/user/goods/simpleGiftCount";
		service.sendAsyncRequest(new UserPaperCraneNumCallback(GetUserPaperCranceNumEngine.this), url, parms);
	}
}
