/*
 * A plain confirm dialog whose empty configContent adds nothing, so the shared frame's title,
 * message and two buttons are the whole view. The full constructor fills them through setText and
 * wires the listener.
 */
package com.rensano.android.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 *确认对话框 
 */
public class ConfirmDialog extends Xiu8Dialog{
	
	/**
	 * This constructor sets no texts and no listener, so both must be set by the caller before
	 * use.
	 */
	public ConfirmDialog(Context context) {
		super(context);
	}

	public ConfirmDialog(Context context, String title, String message, String confirm, String cancel, OnConfirmClickListener listener) {
		super(context);
		setText(title, message, confirm, cancel);
		setOnConfirmListener(listener);
	}

	@Override
	public void configContent(LayoutInflater inflater, ViewGroup container, TextView messageView) {
		
	}
}
