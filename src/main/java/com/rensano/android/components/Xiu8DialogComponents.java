package com.rensano.android.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

/**
 * Base of the app's dialogs: no title bar; each time it is shown, configAttrs sets its window
 * (a subclass places and sizes it there).
 */
public class Xiu8DialogComponents extends Dialog {

    public Xiu8DialogComponents(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public Xiu8DialogComponents(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Sets the window's attributes; with transparentBackground the window's own background is
     * cleared, so only the content view shows.
     */
    public void configAttrs(WindowManager.LayoutParams lp, Window window, boolean transparentBackground) {
        if (transparentBackground) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        window.setAttributes(lp);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            configAttrs(window.getAttributes(), window, true);
        }
    }
}
