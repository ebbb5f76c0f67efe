// Stand-in for the switch widget library the app used (not served): a checkable on/off toggle.
// A tap flips it; setChecked sets it. It hands the work on to the platform's Switch.
package com.switchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class SwitchButton extends Switch {

    public SwitchButton(Context context) {
        super(context);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
