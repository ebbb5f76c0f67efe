/*
 * Turns a JSON action message from a web page into an HTTP POST and hands the server's reply back
 * as a string. xiu8JSAction reads the action type and, only for type 1 with a non-null handler,
 * passes url, params and proxy to postRequest. postRequest builds the form fields from two
 * sources: a JSON list of field names whose values ParamFactory supplies, and a proxy array of
 * key/value objects copied as given. ActionResponseHandler decodes the response bytes as UTF-8 and
 * relays success or failure to the caller's handler.
 */
package com.rensano.android.communication.js;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.utils.JsonParseUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import com.google.gson.reflect.TypeToken;

public class ActionFactory {

    private static void postRequest(String url, String params, String proxy, VLAsyncHandler<String> handler) {

        RequestParams requestParams = new RequestParams();
        if (!VLTextUtils.isEmpty(params)) {
            // params is a JSON array of field names such as ["anchorId"]; each name becomes a
            // field whose value comes from ParamFactory, so a name it does not know is sent with
            // an empty value.
            List<String> paramList = JsonParseUtils.json2List(params, new StringListTypeToken());

            if (paramList != null) {
                for (String item : paramList) {
                    String temp = ParamFactory.createParams(item);
                    requestParams.add(item, temp);
                }
            }
        }

        if (!VLTextUtils.isEmpty(proxy)) {
            // proxy is a JSON array of objects each carrying "key" and "value", added to the
            // request without any lookup.
            JSONArray proxyArray = JsonParseUtils.getJSONArray(proxy, null);
            if (proxyArray != null) {
                for (int i = 0; i < proxyArray.length(); i++) {
                    JSONObject proxyObj = JsonParseUtils.getJSONObject(proxyArray, i);
                    String key = JsonParseUtils.getString(proxyObj, "key");
                    String value = JsonParseUtils.getString(proxyObj, "value");
                    requestParams.add(key, value);
                }
            }
        }

        Xiu8Application.instance().getHttpEngine().httpPost(url, requestParams,
                new ActionResponseHandler(null, 0, handler));
    }

    public static void xiu8JSAction(Context context, String json, VLAsyncHandler<String> handler) {

        JSONObject object = JsonParseUtils.getJSONObject(json, null);
        // Unparseable JSON, a type other than 1 or a null handler all end here without calling the
        // handler, so the page gets no reply in those cases.
        if (object != null) {
            int type = JsonParseUtils.getInt(object, "type");

            switch (type) {
                case 1: {
                    if (handler != null) {

                        // 1. 获取参数
                        String url = JsonParseUtils.getString(object, "url");
                        String params = JsonParseUtils.getString(object, "params");
                        String proxy = JsonParseUtils.getString(object, "proxy");

                        // 2. post
                        postRequest(url, params, proxy, handler);
                    }
                    break;
                }
                default:
            }
        }

    }

    /** 参数名列表的类型 */
    static class StringListTypeToken extends TypeToken<List<String>> {
    }

    /** 网页发起的请求：服务器的回复原文交还给网页 */
    static class ActionResponseHandler extends VLAsyncHandler<byte[]> {
        private final VLAsyncHandler<String> handler;

        ActionResponseHandler(Object holder, int schedulerType, VLAsyncHandler<String> handler) {
            super(holder, schedulerType);
            this.handler = handler;
        }

        @Override
        protected void handle(boolean success) {
            // getResult holds the raw response body; it is decoded as UTF-8 before it goes back to
            // the page.
            if (success)
                handler.notifySuccess(VLTextUtils.bytesToString(getResult(), "UTF-8"));
            else
                handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, getErrorMessage());
        }
    }
}
