/*
 * Builds an emotion panel: it inflates a layout holding a ViewPager and a CirclePageIndicator,
 * then fills the pager with three grid pages, each backed by an EmotionAdapter for its page index.
 * Clicks on grid cells go to a GridItemClickListener and page changes to a PageChangeListener,
 * both given this view; the onEmotionClick callback is stored separately through
 * setonEmotionClick.
 */
package com.rensano.android.views;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.rensano.android.R;
import com.rensano.android.adapter.ChatGiftAdapter;
import com.rensano.android.adapter.EmotionAdapter;
import com.rensano.android.ui.interfaces.onEmotionClick;

import java.util.ArrayList;

/**
 * 表情控件
 * 
 */
public class EmotionView extends LinearLayout {
    private View view;
    /**
     * Package-visible and null until setonEmotionClick is called.
     */
    onEmotionClick listener;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    
    int pageCount;
    
    public EmotionView(Context context) {
        super(context);
        initViews(context);
    }
    
    public EmotionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }
    
    private void initViews(Context context){
        view = LayoutInflater.from(context).inflate(R.layout.layout_emotion, null);
        addView(view);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) view.findViewById(R.id.indicator);
        setEmotion(context);
    }
    
    private void setEmotion(Context context){
        // 生成三个GridView,作为viewPager子项
        ArrayList<View> list = new ArrayList<View>();
        for (int i = 0; i < 3; i++) {
            // 包含一个表情的View
            GridView view = (GridView) ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.layout_emotion_item, null);
            EmotionAdapter adapter = new EmotionAdapter(context, i);
            view.setAdapter(adapter);
            view.setOnItemClickListener(new GridItemClickListener(this));
            list.add(view);
            // 设置ViewPager表情的View
            ChatGiftAdapter pagerAdapter = new ChatGiftAdapter(list);
            viewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(viewPager);
            indicator.setOnPageChangeListener(new PageChangeListener(this));
        }
    }
    
    public void setonEmotionClick(onEmotionClick l){
        listener = l;
    }
}
