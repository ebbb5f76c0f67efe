/*
 * Delays the automatic update check by 5000 ms after creation. Each check is an HTTP GET to
 * Xiu8Constants.APPUPDATE, with the app version name as apkVersion and the Android release as
 * sysVersion. UpdateCheckHandler receives the response together with the caller's handler and
 * result object.
 */
package com.rensano.android.app;

import android.os.Build;

import com.brarario.android.vl.VLAppUpdateModel;
import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;

public class Xiu8UpdateModel extends VLAppUpdateModel
{

    @Override
    protected void onCreate()
    {
        super.onCreate();
        setAutoCheckDelay(5000);
    }

    @Override
    protected void onProcessUpdateCheck(VLAppUpdateRes res, VLAsyncHandler<Object> handler)
    {
        StringBuffer checkUrl = new StringBuffer(Xiu8Constants.APPUPDATE);
        VLHttpEngine.urlAddParam(checkUrl, "apkVersion", getConcretApplication().appVersionName());
        VLHttpEngine.urlAddParam(checkUrl, "sysVersion", Build.VERSION.RELEASE);
        getConcretApplication().getHttpEngine().httpGet(checkUrl.toString(), false, false, true,
                new UpdateCheckHandler(this, null, 2, handler, res));
    }
	
}
