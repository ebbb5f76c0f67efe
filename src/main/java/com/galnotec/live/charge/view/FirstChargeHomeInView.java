/*
 * Entry image for the first charge that starts hidden and can be made visible only once. showOnce
 * clears pendingShow on its first call, so any later call leaves the view unchanged, even after
 * hide.
 */
package com.galnotec.live.charge.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.rensano.android.activity.R;

/**
 * 首冲入口
 */
public class FirstChargeHomeInView extends ImageView {

    private boolean pendingShow = true;

    public FirstChargeHomeInView(Context context) {
        super(context);
        initView();
    }

    public FirstChargeHomeInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setVisibility(GONE);
        setImageResource(R.drawable.first_charge_home_in_icon);
    }

    public void showOnce() {
        if (pendingShow) {
            setVisibility(VISIBLE);
        }
        // The flag is cleared whether or not the view was shown, so only the first call can reveal
        // it.
        pendingShow = false;
    }

    public void hide(){
        setVisibility(GONE);
    }
}
