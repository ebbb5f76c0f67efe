package com.rensano.android.engine;

import com.rensano.android.main.BannerBean;

/**
 * The banners of the hall, as BannerBean rows (see ListAnswerHandler).
 */
class BannerAdCallback extends ListAnswerHandler<BannerBean> {

    BannerAdCallback(BannerInfoEngine engine) {
        super(engine.callback, BannerBean.class);
    }
}
