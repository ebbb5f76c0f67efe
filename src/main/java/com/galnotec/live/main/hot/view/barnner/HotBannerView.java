/*
 * Shows banner images in an endlessly swiping pager with one indicator dot per banner.
 * setHotBannerListFirst builds an image view for each banner, sends its clicks to the stored
 * listener, and installs an adapter that maps any page position onto those views by remainder. It
 * then jumps to a page far ahead so the user can swipe both ways. indicatorBar, itemViews and
 * banners are package-visible and read by HotBannerViewPageListener to pick the checked dot.
 */
package com.galnotec.live.main.hot.view.barnner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.ui.VLPagerView;
import com.android.frame.ui.VLStatedButtonBar;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.hot.bean.BannerBean;
import com.galnotec.live.view.WboStateButtonRoundDelegate;
import com.rensano.android.activity.R;

import java.util.List;

public class HotBannerView extends FrameLayout implements IBannerVeiw {
    private Context context;
    @Override
    public void setOnBannerClickListener(OnBannerClickListener listener) {
        if (clickListener == null) {
            this.clickListener = listener;
        }
    }


    private OnBannerClickListener clickListener;

    View[] itemViews;
    private VLPagerView pager;
    VLStatedButtonBar indicatorBar;


    List<BannerBean> banners;
    protected HotBannerView() {
        super(null);
    }

    private class BannerIndicatorDelegate implements VLStatedButtonBar.VLStatedButtonBarDelegate {
        private int pageCount;

        public BannerIndicatorDelegate(int pageCount) {
            this.pageCount = pageCount;
        }

        @Override
        public void onCheckedChanged(
                VLStatedButtonBar buttonBar,
                int checked) {
        }

        @Override
        public void onBind(VLStatedButtonBar buttonBar) {
            // Adds one dot button per banner, each switching between the normal and focus
            // drawables.
            for (int i = 0; i < pageCount; i++) {
                VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(context);
                button.setStatedButtonDelegate(
                        new WboStateButtonRoundDelegate(
                                context,
                                R.drawable.giftpage_dot_normal,
                                R.drawable.giftpage_dot_focus));
                buttonBar.addButton(button);
            }
        }
    }

    public void setHotBannerListFirst(final List<BannerBean> banners) {
        if (banners == null || banners.size() == 0) {
            return;
        }
        // The dot count is taken before the list is doubled, so two banners show two dots over
        // four views.
        indicatorBar.setStatedButtonBarDelegate(new BannerIndicatorDelegate(banners.size()));
        indicatorBar.setChecked(0);
        // With two views, pages p-1 and p+1 map to the same view, and instantiateItem pulls a view
        // out of its current parent, so one neighbour would lose it; doubling to four keeps
        // neighbours distinct. addAll grows the caller's own list.
        if (banners.size() == 2) {
            banners.addAll(banners);
        }
        this.banners = banners;
        itemViews = new View[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            ImageView view = new ImageView(context);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getPosterUrl(banners.get(i).getImg()), view);
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (clickListener != null) {
                        clickListener.onBannerClick(banners.get(index).getTitle(), banners.get(index).getUrl());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            itemViews[i] = view;
        }
        pager.getViewPager().setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A single banner gives one fixed page; otherwise the count is effectively
                // endless.
                return itemViews.length == 1 ? 1 : Integer.MAX_VALUE;
            }

            @Override
            public boolean isViewFromObject(
                    View view,
                    Object object) {
                return view == object;
            }

            // Nothing is removed here; a view stays attached until instantiateItem moves it to the
            // page that needs it.
            @Override
            public void destroyItem(
                    View container,
                    int position,
                    Object object) {
            }

            @Override
            public Object instantiateItem(
                    View container,
                    int position) {
                // For example, position 601 with four views maps to index 1; the sign check brings
                // a negative remainder back into range.
                int index = position % itemViews.length;
                index = index >= 0 ? index : index + itemViews.length;
                ImageView view = (ImageView) itemViews[index];
                ViewParent vp = view.getParent();
                if (vp != null) {
                    ViewGroup parent = (ViewGroup) vp;
                    parent.removeView(view);
                }
                ((ViewGroup) container).addView(view);
                return view;
            }
        });

        if (banners != null && banners.size() > 1) {
            // Starting at size * 200, a multiple of the view count, opens on the first banner with
            // hundreds of pages behind it; three banners start at page 600, index 0.
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isCanceled) {
                    pager.setCurrentPage(banners.size() * 200, false);
                }
            });
        }
    }
}
