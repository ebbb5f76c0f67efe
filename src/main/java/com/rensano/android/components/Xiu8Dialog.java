package com.rensano.android.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog built by a delegate: setXiu8DialogDelegate has the delegate add the content view,
 * then set the window's size, background colour and gravity (DialogDisplayMetrics).
 */
public class Xiu8Dialog extends Dialog {

    /** The window's size (px or a LayoutParams constant), background colour and gravity. */
    public static class DialogDisplayMetrics {
        public int dialogWidth = WindowManager.LayoutParams.WRAP_CONTENT;
        public int dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT;
        public int dialogBgColor;
        public int dialogGravity;
    }

    public interface Xiu8DialogDelegate {
        void onXiu8DialogAddView(LayoutInflater inflater);

        void onXiu8DialogWindowParamsCreated(DialogDisplayMetrics params);
    }

    public Xiu8Dialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setXiu8DialogDelegate(Xiu8DialogDelegate delegate) {
        delegate.onXiu8DialogAddView(LayoutInflater.from(getContext()));
        DialogDisplayMetrics metrics = new DialogDisplayMetrics();
        delegate.onXiu8DialogWindowParamsCreated(metrics);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(metrics.dialogBgColor));
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = metrics.dialogGravity;
        window.setAttributes(lp);
        window.setLayout(metrics.dialogWidth, metrics.dialogHeight);
    }
}
