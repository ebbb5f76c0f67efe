/*
 * Sends the app's HTTP requests and keeps an on-disk cache of GET responses, keyed by the MD5 of
 * the unsigned url. The constructor records the files already in the cache folder in a name map.
 * httpGet checks that map before it schedules an HttpGetTask on VLScheduler, giving the task the
 * engine, the signed url, the handler, the save flag and the key. httpPost adds the channel,
 * version, spreed and signature parameters, then passes the request to httpPostNone, which posts
 * through the shared AsyncHttpClient. Both paths sign with a timestamp, the current user's token
 * (empty when there is no user info) and an MD5 hash over them.
 */
package com.brarario.android.vl;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.user.Census;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.MD5Utils;

import java.io.File;
import java.util.HashMap;

import org.apache.http.HttpVersion;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class VLHttpEngine {
    static final String TAG = VLHttpEngine.class.getSimpleName();
    /**
     * The client is built on a registry that maps plain http to port 80 and https to port 443.
     */
    AsyncHttpClient client = new AsyncHttpClient(createSchemeRegistry());
    /**
     * Each cached file name maps to itself. httpGet reads a file only when its key is present
     * here, and it locks on the stored value while reading.
     */
    HashMap<String, String> cachedFileNames = new HashMap<String, String>();
    private String cacheDir;

    public VLHttpEngine() {
        client.setUserAgent("SampleAppAndroid_" + Xiu8Application.instance().appVersionName() + "_" + ((Xiu8Application)Xiu8Application.instance()).appChannelName());
        // Index the files already present in the cache directory
        cacheDir = VLApplication.instance().appExternalHome() + "/HttpCacheStore";
        File cacheFolder = new File(cacheDir);
        cacheFolder.mkdirs();
        File[] files = cacheFolder.listFiles();
        // listFiles returns null when the folder cannot be listed, so the empty array lets the
        // loop run zero times instead of throwing.
        for (File file : (files != null ? files : new File[0])) {
            if (!file.isDirectory()) {
                cachedFileNames.put(file.getName(), file.getName());
            }
        }
    }

    // Adds the signed authentication parameters to a POST request
    private static void addSignParams(RequestParams params) {
        long ts = Xiu8Application.getServerSystemCurrentTime();
        UserModel model = VLApplication.instance().getModel(UserModel.class);
        UserBean bean = model.getUserInfo();
        String token = "";
        if (bean != null) {
            token = bean.token;
        }
        // The hash is the hex form of the MD5 over the token, the timestamp and a fixed suffix
        // string. With no user info the token is empty, so only the timestamp and the suffix are
        // hashed.
        String sign = MD5Utils.str2HexStr(MD5Utils.md5(token + ts +"YOUR_API_SALT"));
        params.add("fromId", "6");
        params.add("token", token);
        params.add("ts", String.valueOf(ts));
        params.add("hash", sign);
    }

    // Appends the signed authentication parameters to a GET url
    private static void appendSignParams(StringBuffer sb) {
        long ts = Xiu8Application.getServerSystemCurrentTime();
        UserModel model = VLApplication.instance().getModel(UserModel.class);
        UserBean bean = model.getUserInfo();
        String token = "";
        if (bean != null) {
            token = bean.token;
        }
        String sign = MD5Utils.str2HexStr(MD5Utils.md5(token + ts +"YOUR_API_SALT"));
        VLHttpEngine.urlAddParam(sb, "fromId", "6");
        VLHttpEngine.urlAddParam(sb, "token", token);
        VLHttpEngine.urlAddParam(sb, "ts", String.valueOf(ts));
        VLHttpEngine.urlAddParam(sb, "hash", sign);
    }

    private SchemeRegistry createSchemeRegistry() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 60000);
            HttpConnectionParams.setSoTimeout(params, 60000);

            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");

            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            return registry;
        } catch (Exception e) {
            return null;
        }
    }

    public static final void urlAddParam(StringBuffer sb, String key, String strValue) {
        urlAddParam(sb, key, strValue, true);
    }

    public static final void urlAddParam(StringBuffer sb, String key, String strValue, boolean encode) {
        // The first parameter starts with '?' and later ones with '&'. For example, "a/b" becomes
        // "a/b?k=v", then "a/b?k=v&x=y". The key is always encoded.
        if (sb.indexOf("?") >= 0) {
            sb.append('&');
        } else {
            sb.append('?');
        }
        sb.append(VLTextUtils.stringUrlEncode(key, "UTF-8"));
        sb.append('=');
        if (encode) {
            sb.append(VLTextUtils.stringUrlEncode(strValue, "UTF-8"));
        } else {
            sb.append(strValue);
        }
    }

    public String filePath(String key) {
        return cacheDir + "/" + key;
    }

    /**
     * Returns the cached bytes right away, or null. A remote fetch is also scheduled, and its
     * result reaches only the handler. With useCache false, every call schedules a fetch.
     */
    public byte[] httpGet(String url, final boolean saveToCache, boolean useCache, boolean queryRemote, final VLAsyncHandler<byte[]> handler) {
        StringBuffer sb = new StringBuffer(url);
        appendSignParams(sb);
        urlAddParam(sb, "channel", ((Xiu8Application)Xiu8Application.instance()).appChannelName());
        urlAddParam(sb, "version", Xiu8Application.instance().appVersionName());
        // The spreed value is appended without URL encoding.
        urlAddParam(sb, "spreed", Census.getDefaultSpreed(), false);
        String requestUrl = sb.toString();
        // The cache key is derived from the unsigned url
        final String key = VLTextUtils.stringMd5(url);
        byte[] result = null;
        if (useCache) {
            String cached = cachedFileNames.get(key);
            if (cached != null) {
                synchronized (cached) {
                    result = VLFileUtils.fileRead(filePath(key));
                }
            }
        }
        // A fetch runs on a cache miss, or even on a hit when queryRemote is true. For example, a
        // hit with queryRemote false returns the bytes and sends nothing.
        if (result == null || queryRemote) {
            HttpGetTask task = new HttpGetTask(this, requestUrl, handler, saveToCache, key);
            VLScheduler.instance.schedule(0, 2, task);
        }
        return result;
    }

    public void httpPost(String url, RequestParams params, final VLAsyncHandler<byte[]> handler) {
        params.add("channel", ((Xiu8Application)Xiu8Application.instance()).appChannelName());
        params.add("version", Xiu8Application.instance().appVersionName());
        params.add("spreed", Census.getDefaultSpreed());
        addSignParams(params);
        httpPostNone(url, params, handler);
    }

    /**
     * Posts the params exactly as given; no channel, version or signature is added on this path.
     */
    public void httpPostNone(String url, RequestParams params, final VLAsyncHandler<byte[]> handler) {
        VLDebug.logI(TAG, "HTTP_POST:" + url, params.toString());
        client.post(url, params, new PostResponseHandler(this, url, handler));
    }
}
