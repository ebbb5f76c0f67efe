/*
 * A ViewPager subclass that adds nothing: both constructors only pass their arguments to
 * ViewPager.
 */
package com.rensano.android.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The hall's pager of tabs.
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
