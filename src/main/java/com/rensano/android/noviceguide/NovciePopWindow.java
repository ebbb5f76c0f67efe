/*
 * PopupWindow tagged with a long key that callbacks compare to tell whether it is still the
 * current bubble.
 */
package com.rensano.android.noviceguide;

import android.content.Context;
import android.widget.PopupWindow;

public class NovciePopWindow extends PopupWindow{
    private long key = -1;

    public NovciePopWindow(long key, Context context){
        super(context);
        this.key = key;
    }

    public long getKey(){
        return key;
    }
}
