/*
 * Image view that takes the width it is offered and derives its height from the drawable's aspect
 * ratio; with no drawable it measures as a plain ImageView.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 宽度固定，高度根据图片长宽比自适应
 */
public class WidthSclaeImageView extends ImageView {
    public WidthSclaeImageView(Context context) {
        super(context);
    }

    public WidthSclaeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if(d!=null){
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: a 300 px width and a 200 by 100 drawable give ceil(300 * 100 / 200) = 150
            // px. The height spec is not consulted.
            int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());
            setMeasuredDimension(width, height);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
