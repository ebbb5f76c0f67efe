/*
 * Keeps the gift-id-to-version map of gift GIFs in shared preferences. startDownloadGif starts a
 * PullParser fetch. The parsed map comes back as broadcast message 983142, which onMessage saves
 * as JSON, and getBeanList reads it back.
 */
package com.rensano.android.room.gift.gifteffect;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.android.frame.VLModel;
import com.rensano.android.utils.SharePreferenceUtils;

import java.util.HashMap;
import java.util.Map;
import com.google.gson.reflect.TypeToken;

/**
 * 所有Gif 的 Model ，用来帮其它类实现下载Gif 的功能。
 */
public class GifGiftModel extends VLModel {

    @SuppressWarnings("unchecked")
    public Map<String, String> getBeanList() {
        // This empty map is returned as is when nothing has been saved yet.
        Map<String, String> downLoadGiftMap = new HashMap<String, String>(); //<giftId, version>
        String downLoadGifJson = SharePreferenceUtils.getString(getApplication(),
                GifEffectConstans.DOWN_GIFT_SAVE_FILE,
                GifEffectConstans.DOWN_GIFT_SAVE_KEY);
        if (!TextUtils.isEmpty(downLoadGifJson)) {
            Gson gson = new Gson();
            // The TypeToken subclass keeps the generic Map<String, String> type, which Gson needs
            // to rebuild the map.
            downLoadGiftMap = gson.fromJson(downLoadGifJson,
                    new GifBeanTypeToken(this).getType());
        }
        return downLoadGiftMap;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        registerMessageIds(983142);
    }

    @Override
    public void onMessage(int messageId, Object messageData) {
        super.onMessage(messageId, messageData);
        if (messageId == 983142) {
            Gson gson = new Gson();
            // Each message overwrites the previous JSON under the same file and key, so the stored
            // map is the last one received.
            String downloadGifJson = gson.toJson(messageData);
            SharePreferenceUtils.saveString(getApplication(),
                    GifEffectConstans.DOWN_GIFT_SAVE_FILE,
                    GifEffectConstans.DOWN_GIFT_SAVE_KEY, downloadGifJson);
        }
    }


    public void startDownloadGif() {
        PullParser pullParser = new PullParser();
        pullParser.startThread();
    }

    /** 存着的 <礼物id, 版本号> 表的类型 */
    static class GifBeanTypeToken extends TypeToken<Map<String, String>> {
        GifBeanTypeToken(GifGiftModel model) {
        }
    }
}
