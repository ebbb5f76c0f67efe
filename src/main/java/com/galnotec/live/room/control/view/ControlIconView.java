/*
 * Compound icon-and-label control. The constructor reads five styled attributes, inflates
 * room_control_icon_view into itself, and then applies the icon image, title text, icon size and
 * text size to the inflated children. initViews must run before applyAttributes, because only
 * initViews sets the child fields.
 */
package com.galnotec.live.room.control.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class ControlIconView extends LinearLayout
        implements IControlIconView
{
    private ImageView icon;
    private TextView title;

    public ControlIconView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ControlIconView);

        // Attribute indices follow the declaration order of the ControlIconView styleable
        int iconResId = typedArray.getResourceId(0, 0);
        int titleResId = typedArray.getResourceId(1, 0);
        // A missing width or height attribute reads as 0 here, and applyAttributes writes it to
        // the icon's layout params even then.
        int iconWidth = typedArray.getDimensionPixelSize(2, 0);
        int iconHeight = typedArray.getDimensionPixelSize(3, 0);
        // This is read as whole pixels, so applyAttributes sets it with COMPLEX_UNIT_PX rather
        // than scaling it a second time as sp.
        float titleSize = typedArray.getDimensionPixelSize(4, 0);

        initViews();
        applyAttributes(iconResId, titleResId, iconWidth, iconHeight, titleSize);

        typedArray.recycle();
    }


    private void initViews()
    {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.room_control_icon_view, this, true);
        icon = (ImageView) rootView.findViewById(R.id.control_icon);
        title = (TextView) rootView.findViewById(R.id.control_title);
    }

    private void applyAttributes(int iconResId, int titleResId, int iconWidth, int iconHeight, float titleSize)
    {
        // A resource id of 0 means the attribute was absent, so the image or text set by the
        // layout is kept.
        if (iconResId != 0)
            icon.setImageResource(iconResId);
        if (titleResId != 0)
            title.setText(titleResId);
        ViewGroup.LayoutParams params = icon.getLayoutParams();
        params.width = iconWidth;
        params.height = iconHeight;
        icon.setLayoutParams(params);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
    }
}
