package com.rensano.android.engine;

import com.alibaba.fastjson.JSON;
import com.rensano.android.bean.AnchorRank;

import java.util.ArrayList;

/**
 * The hosts' ranking of the week: the "broad" list as AnchorRank rows, for RankHostEngine.
 */
class HostWeekHandler extends EngineResultHandler {
    private final RankHostEngine engine;

    HostWeekHandler(RankHostEngine engine) {
        this.engine = engine;
    }

    @Override
    protected void onResult(String result) throws Exception {
        engine.paseAnchorJson(new ArrayList<AnchorRank>(JSON.parseArray(JSON.parseObject(result).getJSONArray("broad").toJSONString(), AnchorRank.class)));
    }

    @Override
    protected void onError(int code) {
        engine.callback.error(code);
    }
}
