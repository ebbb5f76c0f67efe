/*
 * Runs a broadcast search. It calls start on the stored CallBack4List, posts the user's text under
 * the key content to the getbroadsearch endpoint, and hands this engine to a SearchResultHandler
 * for the reply.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SearchResultEngine
{
    private static final String logTag = SearchResultEngine.class
            .getSimpleName();

    CallBack4List callback;

    public SearchResultEngine(CallBack4List callback)
    {
        this.callback = callback;
    }

    public void getSearchData(String content)
    {
        callback.start();
        String url = "http://m.livehost.example/apiproxy/mobile/broad/getbroadsearch";
        List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
        // content is sent exactly as passed in; no trimming or length check happens here.
        NameValuePair contentParam = new BasicNameValuePair("content", content);
        paramsList.add(contentParam);
        NetworkService networkService = new NetworkService();
        networkService.sendAsyncRequest(new SearchResultHandler(this), url,
                paramsList);
    }
}
