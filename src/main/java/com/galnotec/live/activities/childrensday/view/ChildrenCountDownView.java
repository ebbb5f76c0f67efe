/*
 * Countdown view for the Children's Day lottery that shows each remaining time as the number
 * followed by "s".
 */
package com.galnotec.live.activities.childrensday.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.galnotec.live.activities.micpk.view.CountDownView;

public class ChildrenCountDownView extends CountDownView {
    public ChildrenCountDownView(Context context) {
        super(context);
    }

    public ChildrenCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setTime(int time) {
        // For a time of 5 the text reads "5s".
        setText(time + "s");
    }
}
