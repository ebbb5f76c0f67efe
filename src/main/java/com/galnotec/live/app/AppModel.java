/*
 * An app-wide singleton that fetches two things at startup: the server clock and the HTTP/HTTPS
 * setting. fetchServerTime saves the gap between the server's time and the device clock, and
 * getServerTime adds that gap back onto the current device time. fetchHttpConfig reads a remote
 * config and picks the URL scheme through UrlDomainConstants, and only then does it call back its
 * caller.
 */
package com.galnotec.live.app;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLRandomUtils;
import com.android.frame.utils.VLSharePreferenceUtils;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.constants.UrlDomainConstants;

import org.json.JSONObject;

public class AppModel extends WboModel {
    private static final class AppModelHolder {
        public static AppModel instance = new AppModel();
    }

    public static AppModel getInstance() {
        return AppModelHolder.instance;
    }

    /**
     * It is static and starts at 0, so until a valid server time arrives getServerTime returns
     * plain device time.
     */
    private static long serverTimeOffset = 0;

	private AppModel() {}

    public void fetchServerTime() {
        WboHttpEngine engine = WboHttpEngine.createSchemeRegistry();
        engine.get(UrlConstants.SERVER_TIME_URL, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onComplete(boolean success) {
                final JSONObject body = VLJsonParseUtils.getJSONObject(getParam());
                long ts = VLJsonParseUtils.getLong(body, "ts", -1);
                // A missing or non-positive ts keeps the old offset. Example: if ts is 1000500 and
                // the device reads 1000000, the offset is 500, so a later device reading of
                // 2000000 gives 2000500.
                if (ts > 0) {
                    serverTimeOffset = ts - System.currentTimeMillis();
                }
            }
        });
    }

    public long getServerTime() {
        return serverTimeOffset + System.currentTimeMillis();
    }

    public void fetchHttpConfig(VLAsyncHandler<Boolean> callback) {
        WboHttpEngine engine = WboHttpEngine.createSchemeRegistry();
        engine.get(System.getProperty("liveshow.server", "https://img.example") + "/img/interface/system/conf/android.json", new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onComplete(boolean success) {
                if (success) {
                    final JSONObject body = VLJsonParseUtils.getJSONObject(getParam());
                    int httpsConf = VLJsonParseUtils.getInt(body, "httpsConf");
                    // isHttp is picked once per install and saved under "appConfig", so the same
                    // device keeps the same choice every time the app starts. The saved value 0
                    // means "not yet picked".
                    int isHttp = VLSharePreferenceUtils.getInt(WboApplication.getInstance(), "appConfig", "isHttp", 0, 0);
                    if (isHttp == 0) {
                        isHttp = VLRandomUtils.getInt(1, 100);
                        VLSharePreferenceUtils.saveInt(WboApplication.getInstance(), "appConfig", "isHttp", isHttp, 0);
                    }
                    // httpsConf 为 0 走 http；否则本地随机百分数 isHttp 小于 httpsConf 时走 https
                    if (httpsConf == 0) {
                       UrlDomainConstants.useHttps(false);
                    } else if (isHttp < httpsConf) {
                        UrlDomainConstants.useHttps(true);
                    } else {
                        UrlDomainConstants.useHttps(false);
                    }
                    if (callback != null) {
                        callback.notifySuccess();
                    }
                } else {
                    // A failed fetch leaves the scheme unchanged and forwards the request's
                    // result, message and error code to the caller.
                    if (callback != null) {
                        callback.notifyError(getRes(), getMessage(), getErrorCode());
                    }
                }
            }
        });
    }
}
