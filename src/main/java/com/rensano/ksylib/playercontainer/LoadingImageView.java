/*
 * An image view that measures its width as UNSPECIFIED while keeping the parent's size in the
 * spec.
 */
package com.rensano.ksylib.playercontainer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LoadingImageView extends ImageView {
    public LoadingImageView(Context context) {
        super(context);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // In UNSPECIFIED mode, ImageView may take the drawable's own width even when it is wider
        // than the given size.
        int width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.UNSPECIFIED);
        super.onMeasure(width, heightMeasureSpec);
    }
}
