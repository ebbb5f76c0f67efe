/*
 * Changes a user's password by sending userId, token, the current password and the new one to the
 * updatePassword endpoint over HTTPS. Start is signalled on the stored callback first. A
 * ModifyPwdHandler then receives this engine, the Context and the new password.
 */
package com.rensano.android.engine;

import android.content.Context;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ModitifyPwdEngine
{
	private static final String logTag = ModitifyPwdEngine.class
			.getSimpleName();
	CallBack4Object callback;

	public ModitifyPwdEngine (CallBack4Object callback)
	{
		this.callback = callback;
	}

	public void moditifyPwd(final Context context, String userId, String token,
			String oldPwd, final String newPwd)
	{
		callback.start();
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		NameValuePair userIdParam = new BasicNameValuePair("userId", userId);
		NameValuePair tokenParam = new BasicNameValuePair("token", token);
		// The old password goes under the plain key password. Only the new one is named
		// newPassword, so keep these two keys distinct when changing this.
		NameValuePair oldPasswordParam = new BasicNameValuePair("password",
				oldPwd);
		NameValuePair newPasswordParam = new BasicNameValuePair("newPassword",
				newPwd);

		paramsList.add(userIdParam);
		paramsList.add(tokenParam);
		paramsList.add(oldPasswordParam);
		paramsList.add(newPasswordParam);

		NetworkService networkService = new NetworkService();
		networkService.sendAsyncRequest(new ModifyPwdHandler(this, context,
				newPwd), "https://m.livehost.example/thrift/updatePassword",
				paramsList);

	}
}
