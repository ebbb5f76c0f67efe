/*
 * Sends one event id to both analytics models that the application instance holds, through a
 * single static call.
 */
package com.rensano.android.census;

import android.content.Context;

import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8BaiduModel;
import com.rensano.android.app.Xiu8UmengModel;

/**
 * 同时向友盟和百度统计上报事件
 */
public class Utils_CensusBAndU {

    /**
     * The Umeng model is called before the Baidu one, so if the first call throws, the second is
     * never reached.
     */
    public static void censusBAndU(Context context, String eventId) {
        Xiu8Application.instance().getModel(Xiu8UmengModel.class).reportEvent(context, eventId);
        Xiu8Application.instance().getModel(Xiu8BaiduModel.class).reportEvent(context, eventId, "");
    }
}
