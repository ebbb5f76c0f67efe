/*
 * Loads two weekly star rankings for a CallBack4List. It requests the same two URLs as
 * RankGiftEngine, but each reply goes to QStarUpWeekHandler or QStarBZWeekHandler. paseQStarJson
 * reads the user array rather than broad, maps it to GiftRank objects, and reports either the list
 * or a fixed no-ranking message.
 */
package com.rensano.android.engine;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rensano.android.bean.GiftRank;
import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;

import java.util.ArrayList;

public class RankQStarEngine
{
    static String logTag = RankHostEngine.class.getSimpleName();

    CallBack4List callback;

    public RankQStarEngine(CallBack4List callBack)
    {
        this.callback = callBack;
    }

    public void geQStarUpWeek()
    {
        callback.start();
        String url = "http://m.livehost.example/apiproxy/mobile/rank/getGoodsWeekStar?type=-7";

        NetworkService networkService = new NetworkService();
        // This is the same URL as RankGiftEngine.getGiftUpWeek; only the handler and the array
        // parsed later differ.
        networkService.sendAsyncRequest(new QStarUpWeekHandler(this), url, "");
    }

    public void getQStarBZWeek()
    {
        callback.start();

        String url = "http://m.livehost.example/apiproxy/mobile/rank/getGoodsWeekStar?type=7";
        NetworkService networkService = new NetworkService();
        networkService.sendAsyncRequest(new QStarBZWeekHandler(this), url, "");

    }

    /*
     * 解析 "user" 数组中的抢星排行
     */
    public void paseQStarJson(String json)
    {
        // Empty input, a missing user array and an empty array each yield code "0" with the same
        // message, so the caller cannot tell them apart. Invalid JSON makes JSON.parseObject throw
        // instead of reporting an error.
        if (!TextUtils.isEmpty(json))
        {
            JSONObject jsonObject = JSON.parseObject(json);
            JSONArray arrayStr = jsonObject.getJSONArray("user");
            if (arrayStr == null)
            {
                callback.handleErrorMsg("0", "暂无抢星排行");
                return;
            }
            ArrayList<GiftRank> list = (ArrayList<GiftRank>) JSON.parseArray(
                    arrayStr.toJSONString(), GiftRank.class);
            if (list.size() > 0)
            {
                callback.result(list);
            }
            else
            {
                callback.handleErrorMsg("0", "暂无抢星排行");
            }
        }
        else
        {
            callback.handleErrorMsg("0", "暂无抢星排行");
        }

    }
}
