/*
 * Text view whose paint draws all of its text underlined and anti-aliased, set up the same way by
 * each constructor.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带下划线的TextView
 */
public class UnderLineTextView extends TextView {
    public UnderLineTextView(Context context) {
        super(context);
        initUnderlinePaint();
    }

    public UnderLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUnderlinePaint();
    }

    public UnderLineTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUnderlinePaint();
    }

    private void initUnderlinePaint() {
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be turned back on next.
        getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        getPaint().setAntiAlias(true);
    }
}
