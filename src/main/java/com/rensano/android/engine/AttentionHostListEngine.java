/*
 * Fetches a list of followed or viewed hosts. It signals start on the list callback, builds a GET
 * query onto a base URL supplied by the caller, and sends it asynchronously.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;

public class AttentionHostListEngine {
    CallBack4List callback;

    public AttentionHostListEngine(CallBack4List callback) {
        this.callback = callback;

    }

    public void getAttentionHostList(String baseUrl,String token, int pageIndex, int pageSize) {
        callback.start();
        String newUrl="";
        // A base URL ending in userViewsList ignores paging and always asks for a fixed top 50, so
        // for example a pageIndex of 3 is dropped.
        if(baseUrl.endsWith("userViewsList")){
            newUrl = baseUrl + "?userId=" + token + "&topNum=" + 50;
        }else{
            newUrl = baseUrl + "?userId=" + token + "&pageIndex=" + pageIndex + "&pageSize=" + pageSize;
        }
        NetworkService service = new NetworkService();
        String url = newUrl;
        service.sendAsyncRequest(new AttentionHostListCallback(AttentionHostListEngine.this), url, "");
    }
}
