/*
 * Shows banner entries as rows built from a left part and a right part, inside a
 * VLPagerViewVertical that auto-scrolls when there is more than one entry. The constructor sets up
 * the pager and one shared layout params object of fixed height. setHotBannerListFirst builds a
 * view for each banner and sends its clicks to a census event and the stored listener. It then
 * installs an adapter that maps endless positions onto those views by remainder, and it shows no
 * indicator dots.
 */
package com.galnotec.live.main.hot.view.barnner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.ui.VLPagerViewVertical;
import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.census.CensusModel;
import com.galnotec.live.main.hot.bean.BannerBean;
import com.rensano.android.activity.R;

import java.util.List;

public class HotBannerViewV1 extends LinearLayout implements IBannerVeiw{
    private Context context;
    @Override
    public void setOnBannerClickListener(OnBannerClickListener listener) {
       if(clickListener==null){
           this.clickListener=listener;
       }
    }
    private OnBannerClickListener clickListener;
    private View[] itemViews;
    private VLPagerViewVertical pager;
    private ViewGroup.LayoutParams itemLayoutParams;

    public  HotBannerViewV1(Context context) {
        super(context);
        // The application context is kept and used for the pager and for every inflation.
        this.context = context.getApplicationContext();
        initView(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(LinearLayout layout){
        // The row height is 48/350 of the screen width; a 1080-pixel screen gives 51840 / 350 =
        // 148 after integer division.
        int paddingH = VLDensityUtils.getScreenWidth()*48/350;
        layout.setOrientation(LinearLayout.HORIZONTAL);
        pager = new VLPagerViewVertical(context);
        // The same params object is used for the pager here and for both halves of every item in
        // createItemView.
        itemLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,paddingH);
        layout.addView(pager,itemLayoutParams);
    }
    public void setHotBannerListFirst(final List<BannerBean> banners) {
        if (banners == null || banners.size() == 0) {
            return;
        }
        // Doubled for the same reason as in HotBannerView: with two views, pages p-1 and p+1 would
        // need the same view at once. This grows the caller's list.
        if (banners.size() == 2) {
            banners.addAll(banners);
        }
        itemViews = new View[banners.size()];
        for (int i = 0; i < banners.size(); i++) {
            View viewR = createItemView(LayoutInflater.from(context),banners.get(i));
            final int index = i;
            viewR.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The census event is sent only when a listener is set, just before the title
                    // and URL are passed on.
                    if (clickListener != null) {
                        CensusModel.getInstance().sendTj("20000",
                                "20002", "/hot", "", "",
                                banners.get(index).getUrl());
                        clickListener.onBannerClick(banners.get(index).getTitle(), banners.get(index).getUrl());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            itemViews[i] = viewR;
        }
        pager.getViewPager().setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // One entry gives a single fixed page; more entries give an effectively endless
                // count.
                return itemViews.length == 1 ? 1 : Integer.MAX_VALUE;
            }
            @Override
            public boolean isViewFromObject(
                    View view,
                    Object object) {
                return view == object;
            }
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
                // Maps any position onto the views by remainder; for example, position 9 with four
                // views shows index 1.
                int index = position % itemViews.length;
                index = index >= 0 ? index : index + itemViews.length;
                View view = itemViews[index];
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
            // Auto-scroll starts only with more than one entry, which matches the single fixed
            // page in getCount.
            pager.setAutoScroll(5000);
        }
    }

    private View createItemView(LayoutInflater inflater,BannerBean bean) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.bannerviewitem_whole, null);
        layout.setOrientation(HORIZONTAL);
        View viewL = getLeftView();
        View viewR = getRightView();
        layout.addView(viewL,itemLayoutParams);
        layout.addView(viewR,itemLayoutParams);
        // Sets the background of this banner view, not of the item, and runs again for every item
        // built.
        this.setBackgroundResource(R.color.global_white);
        bindItemView(layout,bean);
        return layout;
    }

    private View getLeftView(){
        View layout = LayoutInflater.from(context).inflate(R.layout.bannerviewitem_left, null);
        return layout;
    }

    private View getRightView(){
        View layout = LayoutInflater.from(context).inflate(R.layout.bannerviewitem, null);
        return layout;
    }

    /**
     * findViewById searches the whole item, so the three views may come from either inflated half.
     */
    private void bindItemView(View view,BannerBean bean){
        TextView hotNameTextView = (TextView)view.findViewById(R.id.activityname);
        TextView hotDateTextView = (TextView)view.findViewById(R.id.activitytime);
        ImageView type_icon = (ImageView)view.findViewById(R.id.type_icon);
        type_icon.setImageResource(bean.getResId());
        hotNameTextView.setText(bean.getContent());
        hotDateTextView.setText(bean.getTime());
    }

}
