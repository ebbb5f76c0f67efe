/*
 * Settings-style row inflated from common_item, holding an icon, a title, a text and an action
 * button, each filled through its own setter.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class CommonItemView extends RelativeLayout {

    private ImageView leftIcon;

    private TextView leftTitle;
    private TextView leftText;

    private TextView actionBtn;


    public CommonItemView(Context context) {
        super(context);
        initViews();
    }

    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_item, this, true);
        leftIcon = (ImageView) view.findViewById(R.id.left_icon);
        leftTitle = (TextView) view.findViewById(R.id.left_title);
        leftText = (TextView) view.findViewById(R.id.left_text);
        actionBtn = (TextView) view.findViewById(R.id.action_btn);
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
    }

    /**
     * Takes a string resource id, while the text beside it is set from a plain string.
     */
    public void setLeftTitle(int resId) {
        leftTitle.setText(resId);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setActionBtnText(int resId) {
        // This is the only call here that shows the action button, and nothing in this class hides
        // it again.
        actionBtn.setVisibility(VISIBLE);
        actionBtn.setText(resId);
    }

    public void setActionListener(OnClickListener listener) {
        // A null listener is ignored, so any listener set earlier stays attached.
        if (listener != null) {
            actionBtn.setOnClickListener(listener);
        }
    }
}
