/*
 * Compound settings row with a name, an optional value text, a trailing arrow and a second arrow
 * icon, all inflated from one layout. Each setter adjusts one part on its own, and attaching a
 * click listener also reveals the arrow.
 */
package com.galnotec.live.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.utils.VLTextUtils;
import com.rensano.android.activity.R;

public class SettingItem extends LinearLayout {
    private TextView nameView;
    private TextView valueView;
    private ImageView arrowView;
    private ImageView secondArrowView;

    public SettingItem(Context context) {
        super(context);
        initView(context);
    }

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_setting, this, true);
        nameView = (TextView) view.findViewById(R.id.item_name);
        valueView = (TextView) view.findViewById(R.id.item_value);
        arrowView = (ImageView) view.findViewById(R.id.item_arrow);
        secondArrowView = (ImageView) view.findViewById(R.id.item_right_second_arrow);
    }

    /**
     * The name is a string resource id and is shown through setText(int).
     */
    public void setItemName(int name) {
        if (!VLTextUtils.isEmpty(name + "")) {
            nameView.setVisibility(VISIBLE);
            nameView.setText(name);
        }
    }

    public void setItemValue(String value) {
        // An empty value hides the value text rather than leaving a blank gap.
        if (VLTextUtils.isEmpty(value)) {
            valueView.setVisibility(GONE);
        } else {
            valueView.setVisibility(VISIBLE);
            valueView.setText(value + "");
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, not a boolean.
     */
    public void setItemArrowVisibility(int isShow) {
        arrowView.setVisibility(isShow);
    }

    /**
     * Only sets the icon. Its visibility is controlled separately by setItemArrowSecondShow.
     */
    public void setItemArrowSecond(int resId){
        secondArrowView.setImageResource(resId);
    }

    public void setItemArrowSecondShow(boolean isShow){
        secondArrowView.setVisibility(isShow?VISIBLE:GONE);
    }

    public void setItemListener(OnClickListener listener) {
        // A clickable row always shows its arrow, overriding an earlier setItemArrowVisibility
        // call.
        arrowView.setVisibility(VISIBLE);
        setOnClickListener(listener);
    }
}
