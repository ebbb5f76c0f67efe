// Stand-in for the app's missing common widget library: the app's ViewPager (only the plain
// ViewPager members are called).
package com.components;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CommonViewPager extends ViewPager {

    public CommonViewPager(Context context) {
        super(context);
    }

    public CommonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
