package com.rensano.android.user.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the picture to crop, fitted to the view, with the crop frames (HighlightView) over it;
 * dragging moves the frame across the picture.
 */
public class CropImageView extends ImageView {
    public final ArrayList<HighlightView> mHighlightViews = new ArrayList<HighlightView>();
    private CropImage cropImage;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setCropImage(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    /** No picture and no frame. */
    public void clear() {
        mHighlightViews.clear();
        setImageBitmap(null);
    }

    /** Shows the picture anew, fitted to the view. */
    public void setImageBitmapResetBase(Bitmap bitmap, boolean resetSupp) {
        setImageBitmap(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView view : mHighlightViews) {
            view.draw(canvas, getImageMatrix());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mHighlightViews.isEmpty()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            for (HighlightView view : mHighlightViews) {
                view.moveBy(event.getX() - lastX, event.getY() - lastY, getImageMatrix());
            }
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
