/*
 * Checks whether a user name is valid by posting it under userName to the isUserNameValid
 * endpoint. A VertifyUserNameHandler that receives this engine handles the reply; no start call is
 * made first.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class VertifyUserNameEngine
{
	private static final String logTag = VertifyUserNameEngine.class
			.getSimpleName();

	CallBack4Object callback;

	public VertifyUserNameEngine(CallBack4Object callback)
	{
		this.callback = callback;
	}

	public void doVerifyUserNameTask(String username)
	{
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		// String.valueOf sends a null name as the text "null".
		NameValuePair phoneNumParam = new BasicNameValuePair("userName",
				String.valueOf(username));

		paramsList.add(phoneNumParam);
		NetworkService networkService = new NetworkService();

		networkService.sendAsyncRequest(new VertifyUserNameHandler(this),
				"http://m.livehost.example/thrift/isUserNameValid", paramsList);
	}

}
