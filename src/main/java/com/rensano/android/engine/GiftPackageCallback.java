package com.rensano.android.engine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.rensano.android.bean.ALLCommonGifts;
import com.rensano.android.bean.NewGift;

import java.util.ArrayList;

/**
 * The user's gift package from the server (the "goodsList" of gifts with their amounts), as
 * one group tagged "背包" for GiftPackageEngine's callback.
 */
class GiftPackageCallback extends EngineResultHandler {
    private final GiftPackageEngine engine;

    GiftPackageCallback(GiftPackageEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) {
        ALLCommonGifts group = new ALLCommonGifts();
        group.setGiftTag("背包");
        group.setGifts(new ArrayList<NewGift>(JSON.parseArray(
                JSONObject.parseObject(result).getJSONArray("goodsList").toJSONString(), NewGift.class)));
        engine.packageGifts.clear();
        engine.packageGifts.add(group);
        engine.callback.result(engine.packageGifts);
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
