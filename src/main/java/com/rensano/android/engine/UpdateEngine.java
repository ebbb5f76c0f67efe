/*
 * Checks for an app update by sending the installed version name, the Android release and a
 * channel entry from the manifest metadata to the checkversion endpoint. getUpdateFlag calls
 * start, reads the ApplicationInfo with its metadata, and builds the three parameters. It then
 * hands this engine to an UpdateHandler.
 */
package com.rensano.android.engine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4Object;
import com.rensano.android.utils.AppInfoUtils;
import com.rensano.android.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateEngine
{
	private static final String logTag = UpdateEngine.class.getSimpleName();
	CallBack4Object callback;

	public UpdateEngine(CallBack4Object callback)
	{
		this.callback = callback;
	}

	public void getUpdateFlag(final Context context)
	{
		callback.start();
		ApplicationInfo appInfo = null;
		try
		{
			// GET_META_DATA is needed; without it metaData is not filled in and the channel lookup
			// below has nothing to read.
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(),
					PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			LogUtils.e(logTag, e.getMessage());
		}

		// On a failed lookup the method returns after start has already been signalled, and no
		// request is sent.
		if (appInfo == null)
		{
			return;
		}
		// If the key is absent, String.valueOf sends the text "null" rather than a null value.
		String umChannel = String.valueOf(appInfo.metaData.get("UMENG_CHANNEL"));
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		NameValuePair apkVersionParam = new BasicNameValuePair("apkVersion",
				AppInfoUtils.getVersionName(context).toString());
		NameValuePair channelParam = new BasicNameValuePair("channel",
				umChannel);
		NameValuePair sysVersionParam = new BasicNameValuePair("sysVersion",
				Build.VERSION.RELEASE);
		paramsList.add(apkVersionParam);
		paramsList.add(sysVersionParam);
		paramsList.add(channelParam);
		NetworkService networkService = new NetworkService();
		networkService.sendAsyncRequest(new UpdateHandler(this),
				"http://m.livehost.example/service/checkversion.htm", paramsList);

	}

}
