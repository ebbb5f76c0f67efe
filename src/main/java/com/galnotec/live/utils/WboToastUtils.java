/*
 * Shows short centered toasts through one shared Toast whose view is a TextView inflated from
 * R.layout.toast_on_center. Calls made where VLUtils.threadInMain() is false are handed to
 * VLScheduler. showNow either builds the toast, shows the same text again or swaps in new text.
 * cancel() drops the toast so the next call builds a new one, reusing the pooled TextView.
 */
package com.galnotec.live.utils;

import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboApplication;
import com.rensano.android.activity.R;

import java.util.ArrayList;

public class WboToastUtils {
    private static Toast toast;
    private static String lastMessage;
    /**
     * Holds at most one TextView: a view is added only when the pool is empty and is reused from
     * index 0.
     */
    private static ArrayList<TextView> textViewPool = new ArrayList<TextView>();
    private static long lastShowTime = 0;
    private static long now = 0;

    public static void show(final String message) {
        WboToastUtils.showWithDuration(message, Toast.LENGTH_SHORT);
    }

    public static void showRes(@StringRes int messageId) {
        WboToastUtils.showResWithDuration(messageId, Toast.LENGTH_SHORT);
    }

    public static void showResWithDuration(@StringRes final int messageId, final int duration) {
        WboToastUtils.showWithDuration(VLResourceUtils.getString(messageId), duration);
    }

    /**
     * When VLUtils.threadInMain() is false, the call is rescheduled through VLScheduler instead of
     * touching the Toast directly.
     */
    public static void showWithDuration(final String message, final int duration) {
        if (VLUtils.threadInMain()) {
            WboToastUtils.showNow(message, duration);
        } else {
            VLScheduler.instance.schedule(0, new VLBlock() {
                @Override
                protected void process(boolean isRunning) {
                    WboToastUtils.showNow(message, duration);
                }
            });
        }
    }

    /**
     * The first build does not set lastMessage, so the next call updates the text even if the
     * message is the same.
     */
    private static void showNow(String message, int duration) {
        if (toast == null) {
            toast = new Toast(WboApplication.getInstance());
            TextView textView;
            if (textViewPool.isEmpty()) {
                LayoutInflater mInflate = LayoutInflater.from(WboApplication.getInstance());
                View mView = mInflate.inflate(R.layout.toast_on_center, null);
                textView = (TextView) mView;
                textViewPool.add(textView);
            } else {
                textView = textViewPool.get(0);
            }
            textView.setText(message);
            // Shifted 40 dp up from the center, converted to pixels for the device's density.
            int yOffset = -VLDensityUtils.dip2px(40.0F);
            toast.setGravity(Gravity.CENTER, 0, yOffset);
            toast.setDuration(duration);
            toast.setView(textView);
            toast.show();

            now = System.currentTimeMillis();
        } else {
            now = System.currentTimeMillis();
            if (message.equals(lastMessage)) {
                // A repeat of the current text is shown again only if at least a millisecond has
                // passed since the last call.
                if (now - lastShowTime > 0) {
                    toast.show();
                }
            } else {
                lastMessage = message;
                TextView textView = (TextView) toast.getView();
                textView.setText(message);
                toast.show();
            }
        }

        lastShowTime = now;
    }

    /**
     * Hides the current toast and forgets it; the inflated TextView stays in textViewPool for the
     * next build.
     */
    public static void cancel(){
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
