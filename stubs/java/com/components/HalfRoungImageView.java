// Stand-in for the app's missing common widget library: HalfRoungImageView.RoundedImageView is
// shown as a plain ImageView (no corner clipping).
package com.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HalfRoungImageView {

    public static class RoundedImageView extends ImageView {

        public RoundedImageView(Context context) {
            super(context);
        }

        public RoundedImageView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}
