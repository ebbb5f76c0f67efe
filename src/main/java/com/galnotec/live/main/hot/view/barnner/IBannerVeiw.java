/*
 * Contract for these banner views: a click callback given a banner's title and URL, and a method
 * that loads the banner list.
 */
package com.galnotec.live.main.hot.view.barnner;

import com.galnotec.live.main.hot.bean.BannerBean;

import java.util.List;

public interface IBannerVeiw {
    public interface OnBannerClickListener {
        public abstract void onBannerClick(String title, String url);
    }
    void setOnBannerClickListener(OnBannerClickListener listener);
    void setHotBannerListFirst(final List<BannerBean> banners);
}
