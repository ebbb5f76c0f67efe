/*
 * Fetches host information for a public room by posting roomId with a fixed fromId to the room
 * uninfoall endpoint. The reply goes to a PublicRoomHandler that receives this engine.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PublicRoomEngine
{
	CallBack4Object callback;

	public PublicRoomEngine(CallBack4Object callback)
	{
		this.callback = callback;
	}

	/**
	 * No start call is made on the callback here; the request is sent directly.
	 */
	public void getPublicRoomHostInfo(final String roomId)
	{
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		// fromId is the same constant on every call; only roomId varies between requests.
		NameValuePair fromIdParam = new BasicNameValuePair("fromId", "6");
		NameValuePair roomIdParam = new BasicNameValuePair("roomId", roomId);

		paramsList.add(fromIdParam);
		paramsList.add(roomIdParam);
		
		NetworkService networkService = new NetworkService();

		networkService.sendAsyncRequest(new PublicRoomHandler(this),
				"http://www.livehost.example/xiuba-proxy-web/room/uninfoall",
				paramsList);
	}

}
