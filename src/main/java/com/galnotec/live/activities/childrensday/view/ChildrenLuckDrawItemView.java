/*
 * Single balloon slot in the lottery dialog: a ball image over an award-count text. The ball
 * drawable comes from the view's first styled attribute when inflated from XML; the one-argument
 * constructor leaves it null. The dialog shows the ball first, then hides it and shows the count.
 */
package com.galnotec.live.activities.childrensday.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class ChildrenLuckDrawItemView extends FrameLayout {
    private ImageView ballImage;
    private TextView awardCountText;
    private Drawable ballDrawable;

    public ChildrenLuckDrawItemView(@NonNull Context context) {
        this(context, null);
    }

    public ChildrenLuckDrawItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChildrenLuckDrawItemView);
            ballDrawable = typedArray.getDrawable(0);
            typedArray.recycle();
        }

        initView();
    }

    private void initView() {
        View rootView = inflate(getContext(), R.layout.children_luck_draw_item, this);
        ballImage = (ImageView) rootView.findViewById(R.id.mLuckDrawBall);
        ballImage.setImageDrawable(ballDrawable);
        awardCountText = (TextView) rootView.findViewById(R.id.mLuckDrawAwardCount);
    }

    public void setAwardCount(int count) {
        // Concatenating with "" passes a String, since setText(int) would treat the number as a
        // resource id.
        awardCountText.setText("" + count);
    }

    public void setBallClickListener(final OnClickListener listener) {
        ballImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the item view, not the image, as the clicked view so the listener
                    // can switch on the item's id.
                    listener.onClick(ChildrenLuckDrawItemView.this);
                }
            }
        });
    }

    public void hideBall() {
        ballImage.setVisibility(GONE);
        // Replaces the image's handler with one holding null, so taps on a hidden ball do nothing.
        setBallClickListener(null);
    }

    public void showBall() {
        ballImage.setVisibility(VISIBLE);
    }

    public void setAwardCountTextColor(int color) {
        awardCountText.setTextColor(color);
    }
}
