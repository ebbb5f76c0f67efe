/*
 * Extends TextView. When built with showDivider true, it draws a vertical line on its right edge
 * before drawing the text. This gives the buttons in RoleMangerView a separator between them.
 */
package com.galnotec.live.room.archives.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.activity.R;

public class RoleTextView extends TextView {
    public RoleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only the boolean constructor sets this field. The other two constructors leave it false.
     */
    private boolean showDivider;
    public RoleTextView(Context context, boolean showDivider) {
        this(context);
        this.showDivider = showDivider;
    }

    public RoleTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(showDivider){
            Paint paint = new Paint();
            paint.setStrokeWidth(VLDensityUtils.dip2px(2.0F));
            paint.setColor(VLResourceUtils.getColor(R.color.user_info_dialog_oper_line));
            // The line sits at x equal to the measured width, so it is centred on the right edge
            // and runs the full measured height.
            canvas.drawLine(getMeasuredWidth(),0,getMeasuredWidth(),getMeasuredHeight(),paint);
        }
        super.onDraw(canvas);
    }
}
