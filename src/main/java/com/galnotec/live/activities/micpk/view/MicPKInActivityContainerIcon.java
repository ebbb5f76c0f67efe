/*
 * Shows the fixed activity icon image with the dp10 dimension as left and right padding, set once
 * from the constructor chain. setWeight keeps the value only as the view tag, stored as a boxed
 * Integer.
 */
package com.galnotec.live.activities.micpk.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.activity.R;

public class MicPKInActivityContainerIcon extends ImageView {
    public MicPKInActivityContainerIcon(Context context) {
        this(context, null);
    }

    public MicPKInActivityContainerIcon(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        int padding = VLResourceUtils.getDimen(R.dimen.dp10);
        setPadding(padding, 0, padding, 0);
        setImageResource(R.drawable.mic_pk_activity_icon);
        setAdjustViewBounds(true);
    }

    public void setWeight(int weight) {
        setTag(weight);
    }
}
