/*
 * Requests the daily and weekly anchor rankings, with size=10 in each URL, for a CallBack4List.
 * Each getter calls start, then hands this engine to HostDayHandler or HostWeekHandler. The list
 * comes back already parsed through paseAnchorJson, which only decides between result and an
 * error.
 */
package com.rensano.android.engine;

import com.rensano.android.bean.AnchorRank;
import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;

import java.util.ArrayList;

public class RankHostEngine
{
    static String logTag = RankHostEngine.class.getSimpleName();

    CallBack4List callback;

    public RankHostEngine(CallBack4List callBack)
    {
        this.callback = callBack;
    }

    public void getHostDay()
    {
        callback.start();
        String url = "http://m.livehost.example/apiproxy/mobile/rank/getGeneralRank?type=1&size=10";

        NetworkService networkService = new NetworkService();
        networkService.sendAsyncRequest(new HostDayHandler(this), url, "");
    }

    public void getHostWeek()
    {
        callback.start();
        String url = "http://m.livehost.example/apiproxy/mobile/rank/getGeneralRank?type=7&size=10";
        NetworkService networkService = new NetworkService();
        networkService.sendAsyncRequest(new HostWeekHandler(this), url, "");
    }

    /*
     * 主播排行解析
     */
    public void paseAnchorJson(ArrayList<AnchorRank> list)
    {
        // Only a non-empty list reaches result. An empty one produces code "0" with the
        // no-anchor-data message.
        if (list.size() > 0)
        {
            callback.result(list);
        }
        else
        {
            callback.handleErrorMsg("0", "暂无主播数据");
        }

    }
}
