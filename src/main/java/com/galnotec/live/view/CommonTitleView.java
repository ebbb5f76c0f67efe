/*
 * Title bar inflated from commen_title with a back area, a title, a text button on the right and
 * an icon on the right. Items appear on demand: the back area starts hidden and shows once a
 * non-null back listener is set, and the save button and icon show when their setters run. Colors
 * are passed as resource ids and resolved through VLResourceUtils.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.activity.R;

/**
 * 绘制团通用标题栏
 */
public class CommonTitleView extends RelativeLayout {

    private LinearLayout backLayout;
    private TextView titleView;
    private TextView saveBtn;
    private ImageView rightActionIcon;

    public CommonTitleView(Context context) {
        super(context);
        initViews();
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.commen_title, this, true);
        backLayout = (LinearLayout) view.findViewById(R.id.back_layout);
        titleView = (TextView) view.findViewById(R.id.title_tv);
        saveBtn = (TextView) view.findViewById(R.id.savebtn);
        rightActionIcon = (ImageView) view.findViewById(R.id.right_action_img);
        // Hidden until setBackListener receives a non-null listener.
        backLayout.setVisibility(GONE);
    }

    public void setBackListener(OnClickListener listener) {
        if (listener != null) {
            backLayout.setVisibility(VISIBLE);
            backLayout.setOnClickListener(listener);
        }
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only sets the text and does not change the button's visibility.
     */
    public void setRightTitle(int resId) {
        saveBtn.setText(resId);
    }

    public void setRightIcon(int res) {
        rightActionIcon.setVisibility(VISIBLE);
        rightActionIcon.setImageResource(res);
    }

    public void setRightIconListener(OnClickListener listener) {
        // Does not change visibility; setRightIcon is what shows the icon.
        rightActionIcon.setOnClickListener(listener);
    }

    /**
     * The dimension resource is resolved to pixels and applied to the title as a pixel size.
     */
    public void setTitleTextSize(int dimenResId) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(dimenResId));
    }

    public void setSaveListener(OnClickListener listener) {
        saveBtn.setVisibility(VISIBLE);
        saveBtn.setOnClickListener(listener);
    }

    public void setSaveBtnText(int resId) {
        saveBtn.setVisibility(VISIBLE);
        saveBtn.setText(resId);
    }

    /**
     * Empty text hides the button instead of showing an empty label.
     */
    public void setSaveBtnText(String text) {
        if (VLTextUtils.isEmpty(text)) {
            saveBtn.setVisibility(GONE);
        } else {
            saveBtn.setVisibility(VISIBLE);
            saveBtn.setText(text);
        }
    }

    public void setSaveBtnText(CharSequence text) {
        // Converted to a String only for the emptiness check, then the original sequence is set,
        // so any spans are kept; the text must not be null.
        if (VLTextUtils.isEmpty(text.toString())) {
            saveBtn.setVisibility(GONE);
        } else {
            saveBtn.setVisibility(VISIBLE);
            saveBtn.setText(text);
        }
    }


    public void setSaveEnableOrDisable(boolean isEnable) {
        saveBtn.setEnabled(isEnable);
    }

    public String getmSaveBtnText() {
        return saveBtn.getText().toString();
    }

    /**
     * Expects the back area's first child to be an ImageView.
     */
    public void setBackBtnImage(@DrawableRes int resId) {
        ((ImageView) backLayout.getChildAt(0)).setImageResource(resId);
    }

    /**
     * Takes a color resource id, not a color value, and colors the parent of the back area rather
     * than this view.
     */
    @Override
    public void setBackgroundColor(@ColorRes int color) {
        ((RelativeLayout) backLayout.getParent()).setBackgroundColor(VLResourceUtils.getColor(color));
    }

    public void setTitleColor(@ColorRes int color) {
        titleView.setTextColor(VLResourceUtils.getColor(color));
    }
}
