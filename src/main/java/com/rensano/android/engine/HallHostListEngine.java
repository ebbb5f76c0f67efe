/*
 * Gets one page of hosts for a tag by putting the tag, page index and page size into the query
 * string. It signals start first and hands the reply to a HallHostListCallback.
 */
package com.rensano.android.engine;

import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;

public class HallHostListEngine {
    CallBack4List callback;

    public HallHostListEngine(CallBack4List callback) {
        this.callback = callback;
    }

    public void getHostList(int page, int pageSize, int tagId) {
        callback.start();
        NetworkService service = new NetworkService();
        // For example, tagId 4, page 1 and pageSize 20 add the query
        // ?tagsId=4&pageIndex=1&pageSize=20.
        String url = "http://www.liveshow.example/proxy-web/broad/anchorList?tagsId=" + tagId + "&pageIndex=" + page + "&pageSize=" + pageSize;
        service.sendAsyncRequest(new HallHostListCallback(HallHostListEngine.this), url, "");
    }
}
