package com.brarario.android.vl;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;

/**
 * A title bar with three rows of views, at its left, centre and right (VLTitleBarPos); addText
 * and addIcon put a text or an icon in one of them.
 */
public class VLTitleBar extends RelativeLayout {

    public enum VLTitleBarPos {
        TitleBarLeft, TitleBarCenter, TitleBarRight
    }

    /** A click on a title bar's view, handed on as onAction. */
    public abstract static class ActionHandler implements View.OnClickListener {
        public abstract void onAction();

        @Override
        public void onClick(View v) {
            onAction();
        }
    }

    private final LinearLayout left;
    private final LinearLayout center;
    private final LinearLayout right;

    public VLTitleBar(Context context) {
        this(context, null);
    }

    public VLTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        left = container(RelativeLayout.ALIGN_PARENT_LEFT);
        center = container(RelativeLayout.CENTER_IN_PARENT);
        right = container(RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    private LinearLayout container(int rule) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        addView(layout, lp);
        return layout;
    }

    public LinearLayout getContainer(VLTitleBarPos pos) {
        switch (pos) {
            case TitleBarLeft:
                return left;
            case TitleBarRight:
                return right;
            default:
                return center;
        }
    }

    /**
     * Adds a text (size in sp) to the row at pos; the margins are in px. A centred text takes the
     * place of the one there before.
     */
    public TextView addText(VLTitleBarPos pos, int marginLeft, int marginRight, String text, int textSize,
                            int textColor, View.OnClickListener listener) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(textColor);
        view.setGravity(Gravity.CENTER);
        if (pos == VLTitleBarPos.TitleBarCenter) {
            center.removeAllViews();
        }
        add(pos, view, marginLeft, marginRight, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, listener);
        return view;
    }

    /**
     * Adds an icon to the row at pos: its size in dp (or a LayoutParams constant such as -2),
     * its margins in px.
     */
    public ImageView addIcon(VLTitleBarPos pos, int marginLeft, int marginRight, int resId, int width, int height,
                             View.OnClickListener listener) {
        ImageView view = new ImageView(getContext());
        view.setImageResource(resId);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        add(pos, view, marginLeft, marginRight, width > 0 ? VLDensityUtils.dip2px(width) : width,
                height > 0 ? VLDensityUtils.dip2px(height) : height, listener);
        return view;
    }

    private void add(VLTitleBarPos pos, View view, int marginLeft, int marginRight, int width, int height,
                     View.OnClickListener listener) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
        lp.leftMargin = marginLeft;
        lp.rightMargin = marginRight;
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        getContainer(pos).addView(view, lp);
    }
}
