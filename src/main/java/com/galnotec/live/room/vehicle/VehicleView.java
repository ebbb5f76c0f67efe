/*
 * Vertical, centred holder for one entrance banner. addJoinMessage adds a JoinDanMu only when the
 * car id or noble level is positive, so a visitor with neither gets an empty view that still shows
 * for its timings.
 */
package com.galnotec.live.room.vehicle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

@SuppressLint("HandlerLeak")
public class VehicleView extends LinearLayout {

    public VehicleView(Context context) {
        this(context, null);
    }

    public VehicleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // A resource id of 0 clears any background.
        setBackgroundResource(0);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
    }


    public void addJoinMessage(int level, String imageUrl, String nickName,int carId) {
        if(carId>0 || level>0){
            JoinDanMu danMu = new JoinDanMu(getContext());
            danMu.showJoinInfo(imageUrl,nickName,level);
            addView(danMu, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

}
