/*
 * Asks the system/time endpoint for the server time, with no parameters and no start call. It
 * passes this engine and the Context to a ServerTimeHandler for the reply.
 */
package com.rensano.android.engine;

import android.content.Context;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

public class ServerTimeEngine
{
	CallBack4Object callback;

	public ServerTimeEngine(CallBack4Object callBack)
	{
		this.callback = callBack;
	}

	public void getServerTime(final Context context)
	{
		String url = "http://www.livehost.example/xiuba-proxy-web/system/time";

		NetworkService networkService = new NetworkService();
		networkService.sendAsyncRequest(new ServerTimeHandler(this, context),
				url, "");
	}
}
