package com.galnotec.live.main.hot.view.barnner;

import com.android.frame.ui.VLPagerView;

class HotBannerViewPageListener implements VLPagerView.VLPageViewListener {
    HotBannerView banner;

    @Override
    public void onPageChanged(int pageNumber) {
        // Four views are treated as two banners that were doubled, so page 601 checks dot 601 % 2
        // = 1.
        if(banner.banners.size()==4){
            banner.indicatorBar.setChecked(pageNumber % (banner.itemViews.length / 2));
        }else{
            banner.indicatorBar.setChecked(pageNumber % banner.itemViews.length);
        }
    }
}
