/*
 * Owns the single app-wide overlay window that shows a KSYFloatingWindowView. showWindow removes
 * any previous view, builds a new one sized by window mode and placed at the bottom-right corner,
 * and adds it through WindowManager. removeWindow and the view's close button detach it. One
 * LayoutParams object is shared with each view, so dragging moves the window in place and the next
 * showWindow overwrites its size and position.
 */
package com.rensano.ksylib.floating;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.frame.VLApplication;
import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class FloatingWindowViewManager {


    private Context context;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private KSYFloatingWindowView floatingView;

    public static FloatingWindowViewManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Private so the only instance comes from Holder; the context is read from
     * VLApplication.instance() once, on the first getInstance call.
     */
    private FloatingWindowViewManager() {
        context = VLApplication.instance();
        setupWindow();
    }

    private void setupWindow() {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // API 26 and later need TYPE_APPLICATION_OVERLAY for app overlays; older versions use
        // TYPE_PHONE.
        layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Top-left gravity makes x and y offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
    }

    private KSYFloatingWindowView createFloatingView(int windowMode) {
        KSYFloatingWindowView windowView = new KSYFloatingWindowView(context);
        windowView.setOnCloseBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (floatingView != null) {
                    floatingView.stopPlayback();
                }
                removeWindow();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        layoutParams.width = getWindowWidth(windowMode);
        layoutParams.height = getWindowHeight(windowMode);
        // Anchors the window at the bottom-right; a 1080 px wide screen and a 648 px window give x
        // = 432.
        layoutParams.x = getScreenWidth() - layoutParams.width;
        layoutParams.y = getScreenHeight() - layoutParams.height;
        windowView.setLayoutParams(layoutParams);
        // Measures with no size limits so the view has measured dimensions before it is added.
        windowView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return windowView;
    }

    public void showWindow(int windowMode) {
        // Detaching first keeps at most one floating view attached.
        removeWindow();
        floatingView = createFloatingView(windowMode);
        windowManager.addView(floatingView, layoutParams);
    }

    public void removeWindow() {
        if (floatingView != null) {
            windowManager.removeView(floatingView);
            floatingView = null;
        }
    }

    public int getScreenWidth() {
        return VLDensityUtils.getScreenWidth();
    }

    public int getScreenHeight() {
        return VLDensityUtils.getScreenHeight();
    }

    /**
     * Mode 0 is 60% of the screen width and mode 1 is 40%, so 1080 px gives 648 or 432; any other
     * mode gives 0.
     */
    public int getWindowWidth(int windowMode) {
        int windowWidth = 0;
        switch (windowMode) {
            case 0:
                windowWidth = (int) (getScreenWidth() * 0.5f * 1.2f);
                break;
            case 1:
                windowWidth = (int) (getScreenWidth() * 0.5f * 0.8f);
                break;
            default:
                break;
        }
        return windowWidth;
    }

    public int getWindowHeight(int windowMode) {
        // Mode 0 keeps a 4:3 width-to-height ratio (648 gives 486); other modes scale the width by
        // the screen height, less the status bar, over the screen width.
        int windowHeight = windowMode == 0 ?
                (int) (getWindowWidth(windowMode) * 1.0f * 3 / 4) :
                (int) (getWindowWidth(windowMode) * ((getScreenHeight() - VLDensityUtils.getStatusBarHeight()) * 1.0f / getScreenWidth()));
        return windowHeight;
    }

    /**
     * Wraps only the current view, so it must follow showWindow and be repeated after each one;
     * with no view it does nothing.
     */
    public void setOnWindowClickListener(final View.OnClickListener listener) {
        if (floatingView != null) {
            floatingView.setOnFloatingWindowClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    listener.onClick(v);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    public boolean isShowing() {
        return floatingView != null;
    }

    /**
     * The holder class creates the instance when it is first loaded, on the first getInstance
     * call.
     */
    private static class Holder {
        private static FloatingWindowViewManager INSTANCE = new FloatingWindowViewManager();
    }


}
