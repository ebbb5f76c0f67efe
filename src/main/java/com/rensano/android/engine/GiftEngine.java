/*
 * Loads the gift catalog and groups it by category. getCommonGift posts fixed tag and org filters,
 * and ParseGift turns a response body into groups. ParseGift reads the category map from the first
 * goodsList entry and the gift map from the second, then stores the gift map in presents. It
 * builds one sorted group per category in key order and then calls result. getGiftByCateId depends
 * on presents, so it returns null until a parse has set it.
 */
package com.rensano.android.engine;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rensano.android.bean.ALLCommonGifts;
import com.rensano.android.bean.NewGift;
import com.rensano.android.net.NetworkService;
import com.rensano.android.net.interfaces.CallBack4List;
import com.rensano.android.utils.GiftSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GiftEngine {
    private static final String TAG = GiftEngine.class.getSimpleName();
    CallBack4List callback;
    /**
     * Category keys and their display names are kept in matching positions: index i of categoryIds
     * and of categoryTags describe the same category.
     */
    private List<String> categoryIds = new ArrayList<String>();
    private List<String> categoryTags = new ArrayList<String>();
    /**
     * Gift map from the latest parsed response, keyed by gift key. It is null until a parse
     * reaches the pres lookup.
     */
    private JSONObject presents;

    /**
     * A new list replaces this on each parse instead of the old one being cleared, so a list
     * already passed to an earlier result call is left as it was.
     */
    private ArrayList<ALLCommonGifts> giftGroups = new ArrayList<ALLCommonGifts>();
    private Context context;

    public GiftEngine(Context context, CallBack4List callback) {
        this.callback = callback;
        this.context = context;
    }


    protected void ParseGift(String response) {
        try {
            // A null or empty body does nothing: neither result nor error is called.
            if (!TextUtils.isEmpty(response)) {
                // Any failure is caught below and reported as error 1006. Examples are a body that
                // is not a JSON object or a goodsList with fewer than two entries.
                JSONObject jsonObject = (JSONObject) JSON.parse(response);
                JSONArray goodsList = jsonObject.getJSONArray("goodsList");
                JSONObject goodsType = goodsList.getJSONObject(0).getJSONObject("goodsType");
                this.presents = goodsList.getJSONObject(1).getJSONObject("pres");
                Set<String> keys = goodsType.keySet();
                // The keys are copied into a TreeSet so categories come out in string order; for
                // example, "10" sorts before "2".
                SortedSet<String> sortedKeys = new TreeSet<String>();
                categoryIds.clear();
                categoryTags.clear();
                giftGroups = new ArrayList<ALLCommonGifts>();
                for (String key : keys) {
                    sortedKeys.add(key);
                }
                for (String key : sortedKeys) {
                    String value = goodsType.getString(key);
                    categoryIds.add(key);//store with ordering of the key;
                    categoryTags.add(value);
                    // If pres was absent, presents is null and getGiftByCateId returns null. The
                    // sort then throws, which ends in error 1006.
                    ArrayList<NewGift> giftsForClassified = getGiftByCateId(key);
                    Collections.sort(giftsForClassified, new GiftSort());
                    ALLCommonGifts giftGroup = new ALLCommonGifts();
                    giftGroup.setGifts(giftsForClassified);
                    giftGroup.setGiftTag(value);
                    giftGroups.add(giftGroup);
                }
                // result is called once per successful parse with every category's group,
                // including categories that matched no gifts.
                callback.result(giftGroups);
            }
        } catch (Exception e) {
            callback.error(1006);
        }
    }

    public void getCommonGift(String broadcaseId) {
        List<NameValuePair> parms = new ArrayList<NameValuePair>();
        NameValuePair pair1 = new BasicNameValuePair("tagId", "5");
        NameValuePair pair2 = new BasicNameValuePair("orgType", "2");
        parms.add(pair1);
        parms.add(pair2);
        // start() is signalled only after the parameters are built, just before sending.
        callback.start();
        NetworkService service = new NetworkService();
        String url = "http://www.liveshow.example/proxy-web/gift/web/queryGiftList";

        service.sendAsyncRequest(new CommonGiftCallback(GiftEngine.this), url, parms);

    }

    /**
     * Scans every gift in presents in sorted key order and keeps those whose classifyId string
     * equals categoryId. Each match is turned into a NewGift through its JSON text. Returns null
     * while presents is unset.
     */
    public ArrayList<NewGift> getGiftByCateId(String categoryId) {
        if (presents != null) {
            ArrayList<NewGift> giftsForClassified = new ArrayList<NewGift>();
            Set<String> keys = presents.keySet();
            SortedSet<String> sortedKeys = new TreeSet<String>();
            for (String key : keys) {
                sortedKeys.add(key);
            }
            for (String key : sortedKeys) {
                JSONObject giftObject = presents.getJSONObject(key);
                // A gift without classifyId gives null from getString, which never equals a
                // category key, so that gift is skipped.
                if (categoryId.equals(giftObject.getString("classifyId"))) {
                    NewGift g = JSON.parseObject(giftObject.toJSONString(), NewGift.class);
                    giftsForClassified.add(g);
                }
            }
            return giftsForClassified;
        }
        return null;
    }
}
