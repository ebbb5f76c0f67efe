/*
 * Image entry for the first charge with dp10 horizontal padding and bounds that follow the
 * drawable's aspect ratio. setWeight stores its value as the view tag.
 */
package com.galnotec.live.charge.view;

import android.content.Context;
import android.widget.ImageView;

import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.activity.R;

/**
 * 首冲入口
 */
public class FirstChargeRoomInView extends ImageView {
    public FirstChargeRoomInView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        int padding = VLResourceUtils.getDimen(R.dimen.dp10);
        setPadding(padding, 0, padding, 0);
        setImageResource(R.drawable.first_charge_room_in_icon);
        setAdjustViewBounds(true);
    }

    public void setWeight(int weight){
        // The weight is kept as the tag (a boxed Integer) and replaces any tag set earlier.
        setTag(weight);
    }
}
