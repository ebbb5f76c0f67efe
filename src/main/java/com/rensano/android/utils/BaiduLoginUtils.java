/*
 * Runs a Baidu login. baiduLogin stores the context and the API object, then asks the Baidu SDK to
 * authorize with a BaiduAuthorizeListener. DefaultRequstListener turns a request's JSON response
 * into a BaiduLoginBean. It then posts that bean as a Message to the shared handler.
 */
package com.rensano.android.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.api.AsyncBaiduRunner;
import com.baidu.api.Baidu;
import com.baidu.api.BaiduException;
import com.rensano.android.bean.BaiduLoginBean;

import java.io.IOException;

import org.json.JSONObject;

public class BaiduLoginUtils {

    Baidu baiduApi = null;
    Context context;
    private boolean forceLogin = false;
    private boolean rememberLogin = true;
    /**
     * Receives each parsed BaiduLoginBean as Message.obj from DefaultRequstListener.
     */
    Handler handler = new BaiduLoginHandler(this);

    /**
     * 百度登陆授权
     * @param context
     * @param baiduApi
     */
    public void baiduLogin(Context context, Baidu baiduApi) {
        this.baiduApi = baiduApi;
        this.context = context;
        // context must be an Activity, because it is cast for authorize. forceLogin false and
        // rememberLogin true are passed as they are set.
        this.baiduApi.authorize((Activity) this.context,
                forceLogin, rememberLogin, new BaiduAuthorizeListener(this));
    }

    public static class DefaultRequstListener implements AsyncBaiduRunner.RequestListener {

        final BaiduLoginUtils loginUtils;

        public DefaultRequstListener(BaiduLoginUtils login) {
            this.loginUtils = login;
        }

        @Override
        public void onComplete(String response) {

            // A null response is ignored. A parse failure is printed and no message is sent.
            if (response != null) {
                try {
                    // Parsing to a JSONObject first makes malformed text throw before the mapping
                    // to the bean.
                    JSONObject json = new JSONObject(response);

                    // 封装为用户bean
                    BaiduLoginBean baiduLoginBean = JsonParseUtils.json2Obj(
                            json.toString(), BaiduLoginBean.class);

                    // 通过handler发送消息
                    Message m = new Message();
                    m.obj = baiduLoginBean;
                    loginUtils.handler.sendMessage(m);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onBaiduException(BaiduException e) {
        }

        @Override
        public void onIOException(IOException e) {
        }

    }

}
