package com.galnotec.live.main.hot.view.barnner;

import com.android.frame.ui.VLPagerView;

class HotBannerViewPageListener implements VLPagerView.VLPageViewListener {
    HotBannerView banner;

    @Override
    public void onPageChanged(int pageNumber) {
        // Four views with two dots are two banners that were doubled, so page 601 checks dot
        // 601 % 2 = 1. Four banners of their own have four dots.
        if(banner.banners.size()==4 && banner.indicatorBar.getChildCount()==2){
            banner.indicatorBar.setChecked(pageNumber % (banner.itemViews.length / 2));
        }else{
            banner.indicatorBar.setChecked(pageNumber % banner.itemViews.length);
        }
    }
}
