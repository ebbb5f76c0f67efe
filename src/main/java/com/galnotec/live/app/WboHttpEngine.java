/*
 * A single shared HTTP client. It sends GET and POST requests, and it builds URLs and form
 * parameters with the common fields from WboRequestUtils added. requestGet and requestPost go
 * through doRequest and then handleGetResponse. That method treats the body as JSON, where a
 * status of 1 means success, and it passes either the "result" field or an error code and message
 * to the caller's handler. postAsync uses handlePostResponse instead, which passes the whole body
 * back as text. The URL builders and param builders differ only in the flags they pass to
 * addCommonParams.
 */
package com.galnotec.live.app;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLConnectivityManager;
import com.android.frame.VLHttpEngine;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galnotec.live.app.utils.WboRequestUtils;
import com.rensano.android.activity.R;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONObject;

@NBSInstrumented
public class WboHttpEngine extends VLHttpEngine {
    /**
     * Both accessors return the same lazily made instance. The holder class makes the instance
     * only on first use.
     */
    public static synchronized WboHttpEngine createSchemeRegistry() {
        return LazyHolder.INSTANCE;
    }

    /** Same engine as createSchemeRegistry(). */
    public static synchronized WboHttpEngine getInstance() {
        return createSchemeRegistry();
    }

    private static class LazyHolder {
        private static final WboHttpEngine INSTANCE = new WboHttpEngine();
    }

    private WboHttpEngine() {
    }

    @Override
    protected void configureClient(AsyncHttpClient client) {
        super.configureClient(client);
        // Allows up to 10 connections, 3 retries with a 60000 ms retry timeout, and a 30000 ms
        // response timeout for every request from this engine.
        client.setMaxConnections(10);
        client.setMaxRetriesAndTimeout(3, 60000);
        client.setResponseTimeout(30000);
    }

    /**
     * The short forms default to a public request that is signed and encrypted.
     */
    public String get(String url, VLAsyncHandler<String> handlerUI) {
        return get(url, true, handlerUI);
    }

    public String get(String url, boolean isPublicRequest, VLAsyncHandler<String> handlerUI) {
        return requestGet(url, isPublicRequest, true, true, handlerUI);
    }

    public String requestGet(String url, boolean isPublicRequest, boolean isSigned, boolean isEncrypted, VLAsyncHandler<String> handlerUI) {
        // The string returned is whatever doRequest gives back right away, decoded as UTF-8. The
        // response itself arrives later through the handler.
        return VLTextUtils.bytesToString(doRequest(false, url, null, isPublicRequest, isSigned, isEncrypted, new VLAsyncHandler<byte[]>(null, 1) {
            @Override
            protected void onComplete(boolean success) {
                handleGetResponse(success, getParam(), handlerUI);
            }
        }), "UTF-8");
    }

    public String post(String url, RequestParams params, VLAsyncHandler<String> handlerUI) {
        return post(url, params, true, handlerUI);
    }

    public String post(String url, RequestParams params, boolean isPublicRequest, VLAsyncHandler<String> handlerUI) {
        return requestPost(url, params, isPublicRequest, true, true, handlerUI);
    }

    public String requestPost(String url, RequestParams params, boolean isPublicRequest, boolean isSigned, boolean isEncrypted, VLAsyncHandler<String> handlerUI) {
        // POST replies are read like GET replies, so they must use the same status/result JSON
        // envelope.
        return VLTextUtils.bytesToString(doRequest(true, url, params, isPublicRequest, isSigned, isEncrypted, new VLAsyncHandler<byte[]>(null, 1) {
            @Override
            protected void onComplete(boolean success) {
                handleGetResponse(success, getParam(), handlerUI);
            }
        }), "UTF-8");
    }

    public void postAsync(String url, RequestParams params, VLAsyncHandler<String> handlerUI) {
        // Here the request is not public and not signed, but it is encrypted, and the reply skips
        // the status check.
        doRequest(true, url, params, false, false, true, new VLAsyncHandler<byte[]>(null, 1) {
            @Override
            protected void onComplete(boolean success) {
                handlePostResponse(success, getParam(), handlerUI);
            }
        });
    }

    private void handlePostResponse(boolean success, byte[] data, VLAsyncHandler<String> handlerUI) {
        if (!success) {
            if (handlerUI != null) {
                handlerUI.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, null);
            }
        } else {
            // A body that parses as a JSON object is serialized again through the NBS wrapper. Any
            // other body goes back as raw UTF-8 text.
            Object responseObject = VLJsonParseUtils.getJSONObject(data);
            String content = (!(responseObject instanceof JSONObject)) ?
                    VLTextUtils.bytesToString(data, "UTF-8") :
                    NBSJSONObjectInstrumentation.toString((JSONObject) responseObject) ;
            handlerUI.notifyResult(content);
        }
    }

    private void handleGetResponse(boolean success, byte[] data, VLAsyncHandler<String> handlerUI) {
        if (!success) {
            // A failed request with no connection of type 1 gets the "no network" message. Any
            // other failure gets the general request error.
            if (!VLConnectivityManager.isConnectedType(1)) {
                handlerUI.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, VLResourceUtils.getString(R.string.no_net));
            } else {
                if (handlerUI != null) {
                    handlerUI.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, VLResourceUtils.getString(R.string.error_request));
                }
            }
        } else {
            Object jsonObject = VLJsonParseUtils.getJSONObject(data);
            // A missing status field counts as failure, because only a status of exactly 1 leads
            // to the result branch.
            int status = VLJsonParseUtils.getInt((JSONObject) jsonObject, "status");
            // status 为 1 表示成功
            if (status == 1) {
                if (handlerUI != null) {
                    String result = VLJsonParseUtils.getString((JSONObject) jsonObject, "result");
                    handlerUI.notifyResult(result);
                }
            } else {
                int errorCode = VLJsonParseUtils.getInt((JSONObject) jsonObject, "errorCode");
                // If errorMsg is missing, the general request-error string is used. The raw body
                // is stored on the handler before notifyError, so a caller can read it while
                // handling the error.
                String errorMsg = VLJsonParseUtils.getString((JSONObject) jsonObject, "errorMsg", VLResourceUtils.getString(R.string.error_request));
                if (handlerUI != null) {
                    Object responseObject = (JSONObject) jsonObject;
                    String content = (!(responseObject instanceof JSONObject)) ?
                            VLTextUtils.bytesToString(data, "UTF-8") :
                            NBSJSONObjectInstrumentation.toString((JSONObject) responseObject) ;
                    handlerUI.setRawResponse(content);
                    handlerUI.notifyError(VLAsyncHandler.VLAsyncRes.VLAsyncResError, errorMsg, errorCode);
                }
            }
        }
    }

    /** A POST of params, as post(url, params, handlerUI). */
    public String request(String url, RequestParams params, VLAsyncHandler<String> handlerUI) {
        return post(url, params, handlerUI);
    }

    /** A GET of url, as get(url, handlerUI). */
    public String request(String url, VLAsyncHandler<String> handlerUI) {
        return get(url, handlerUI);
    }

    /** A GET of a built request URL, as get(url, handlerUI). */
    public String sendRequest(String url, VLAsyncHandler<String> handlerUI) {
        return get(url, handlerUI);
    }

    /** A GET of a built request URL, as get(url, isPublicRequest, handlerUI). */
    public String execute(String url, boolean isPublicRequest, VLAsyncHandler<String> handlerUI) {
        return get(url, isPublicRequest, handlerUI);
    }

    /** The signed GET URL of url with params, as buildSignedUrl. */
    public String buildRequest(String url, Map<String, String> params) {
        return buildSignedUrl(url, params);
    }

    /** The plain GET URL of url with params, each value as its string. */
    public String buildUrl(String url, Map<String, Object> source) {
        // Each value is turned into text with String.valueOf, so the number 42 becomes "42" and a
        // null value becomes "null".
        Map<String, String> params = new java.util.HashMap<String, String>();
        for (Entry<String, Object> entry : source.entrySet()) {
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return buildPlainUrl(url, params);
    }

    /**
     * Adds the common params as a public, unsigned request.
     */
    public String buildGetUrl(String url, Map<String, String> source) {
        return appendParams(url, source, true, false);
    }

    public String buildSignedUrl(String url, Map<String, String> source) {
        return appendParams(url, source, false, true);
    }

    public String buildPlainUrl(String url, Map<String, String> source) {
        return appendParams(url, source, false, false);
    }

    /**
     * Each common-plus-source param is added with appendParam. If anything throws, the stack trace
     * is printed and the URL comes back unchanged, with no params.
     */
    private String appendParams(String url, Map<String, String> source, boolean isPublicRequest, boolean isSigned) {
        try {
            StringBuffer sb = new StringBuffer(url);
            Map<String, String> requestParams = WboRequestUtils.addCommonParams(source, isPublicRequest, isSigned, false);
            Set<Entry<String, String>> requestEntries = requestParams.entrySet();
            for (Entry<String, String> entry : requestEntries) {
                String key = entry.getKey();
                String value = entry.getValue();
                appendParam(sb, key, value);
            }
            url = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * The only builder that turns compress on. It leaves both other flags off.
     */
    public RequestParams buildParams(Map<String, String> source) {
        return createParams(source, false, false, true);
    }

    public RequestParams buildPlainParams(Map<String, String> source) {
        return createParams(source, false, false, false);
    }

    public RequestParams buildSecureParams(Map<String, String> source) {
        return createParams(source, false, true, false);
    }

    public RequestParams buildSignedParams(Map<String, String> source) {
        // The flags here are isPublicRequest true and isEncrypted false. buildEncryptedParams
        // turns both on, and buildSecureParams turns on only isEncrypted.
        return createParams(source, true, false, false);
    }

    public RequestParams buildEncryptedParams(Map<String, String> source) {
        return createParams(source, true, true, false);
    }

    private RequestParams createParams(Map<String, String> source, boolean isPublicRequest, boolean isEncrypted, boolean compress) {
        RequestParams params = new RequestParams();
        // The params object comes only from the map that addCommonParams returns, so the source
        // map's entries are included only through that map.
        params = new RequestParams(WboRequestUtils.addCommonParams(source, isPublicRequest, isEncrypted, compress));
        return params;
    }
}
