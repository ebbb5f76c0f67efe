/*
 * Shows one label name in a TextView inflated from lable_view; both constructors inflate it, so
 * the view works whether built in code or from XML.
 */
package com.galnotec.live.room.lable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.activity.R;

public class LableView extends LinearLayout{

    private TextView label;

    public LableView(Context context) {
        super(context);
        initView();
    }

    public LableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.lable_view, this, true);
        label = (TextView) v.findViewById(R.id.lable);
    }

    public void setLable(String lableName) {
        label.setText(lableName);
    }

    /**
     * Only true changes anything: it sets 10 dp left and 1 dp top padding and clears right and
     * bottom padding. False leaves the current padding as it is.
     */
    public void setIsSmallBg(boolean isSmallBg) {
        if (isSmallBg) {
            label.setPadding(VLDensityUtils.dip2px(10), VLDensityUtils.dip2px(1), 0, 0);
        }
    }
}
