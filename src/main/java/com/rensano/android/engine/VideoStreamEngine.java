/*
 * Sends a live command request and calls no start on the callback. getVideoStream builds a small
 * JSON object holding the current time, a fixed type and a fixed command. It posts that object as
 * the single content parameter to the liveCommandServlet endpoint and hands this engine to a
 * VideoStreamHandler.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoStreamEngine
{
	CallBack4Object callback;

	public VideoStreamEngine(CallBack4Object callback)
	{
		this.callback = callback;
	}

	public void getVideoStream()
	{
		// content={"ts":<时间戳>, "type":"clientNpw", "command":"npw"}
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		JSONObject contentJson = new JSONObject();
		try
		{
			// ts is in epoch milliseconds, so each request carries a fresh value. If a put throws,
			// the content still goes out with whatever keys were set.
			contentJson.put("ts",
					System.currentTimeMillis());
			contentJson.put("type", "clientNpw");
			contentJson.put("command", "npw");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		NameValuePair contentP = new BasicNameValuePair("content",
				contentJson.toString());
		paramsList.add(contentP);

		NetworkService networkService = new NetworkService();
		networkService.sendAsyncRequest(new VideoStreamHandler(this),
				"http://www.livehost.example/bs/interfaces/liveCommandServlet",
				paramsList);

	}

}
