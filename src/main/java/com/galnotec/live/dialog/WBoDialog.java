/*
 * A base dialog that inflates a shared layout with a title, a content area, a text view, and sure
 * and cancel buttons separated by divider lines. Building happens in the constructor: the layout
 * is inflated, the views are looked up, this class is made the click handler, the subclass hook
 * onCreateContent may add views to the content area, and the result is set as the content view.
 * setContent and setSpannableContent then fill the texts and hide any empty part together with its
 * divider. Button clicks are passed to an optional OnConfirmClickListener with the id of the
 * clicked view. The dialog itself never dismisses on a click.
 */
package com.galnotec.live.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rensano.android.activity.R;

@NBSInstrumented
public abstract class WBoDialog extends WboDialogParent implements
        View.OnClickListener {
	private TextView titleView;
	private TextView sureView;
	private TextView cancelView;
	private TextView contentTextView;

	private ViewGroup contentGroup;

	private View contentView;

	private LayoutInflater inflater;

	/**
	 * This stays null until setOnConfirmClickListener is called; button clicks do nothing while it
	 * is null.
	 */
	private OnConfirmClickListener listener = null;

	public WBoDialog(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		inflater = LayoutInflater.from(context);
		initViews();
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		// It is inflated with a null parent because the dialog window becomes its parent through
		// setContentView below.
		contentView = inflater.inflate(R.layout.dialog_wbo, null);
		titleView = (TextView) contentView.findViewById(R.id.dialog_title);
		sureView = (TextView) contentView.findViewById(R.id.dialog_sure);
		cancelView = (TextView) contentView.findViewById(R.id.dialog_cancel);
		contentGroup = (ViewGroup) contentView.findViewById(R.id.dialog_content);
		contentTextView = (TextView) contentView.findViewById(R.id.dialog_content_text);

		sureView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		// This is called from within the superclass constructor, so fields that a subclass
		// declares itself are not yet assigned when the hook runs.
		onCreateContent(inflater, contentGroup,contentTextView);

		setContentView(contentView);
	}

	public abstract void onCreateContent(LayoutInflater inflater,
	        ViewGroup contentGroup, TextView contentTextView);

	/**
	 * Views are only ever hidden here, never shown again, so calling this a second time with text
	 * for a part that was empty before leaves that part hidden.
	 */
	public void setContent(String title, String content, String sureText,
	        String cancelText) {
		titleView.setText(title);
		sureView.setText(sureText);
		cancelView.setText(cancelText);
		contentTextView.setText(content);

		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
			// The top divider is hidden together with the title, so no line is left above the
			// content.
			contentView.findViewById(R.id.line_top)
			           .setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(content)) contentTextView.setVisibility(View.GONE);
		// If either button is missing, the middle divider between the two buttons goes away. For
		// example, sureText "OK" with cancelText "" leaves one sure button and no divider.
		if (TextUtils.isEmpty(sureText)) {
			sureView.setVisibility(View.GONE);
			contentView.findViewById(R.id.line_mid)
			           .setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(cancelText)) {
			cancelView.setVisibility(View.GONE);
			contentView.findViewById(R.id.line_mid)
			           .setVisibility(View.GONE);
		}
	}

	/**
	 * This does the same as setContent, but the body keeps the spans of the SpannableString.
	 */
	public void setSpannableContent(String title, SpannableString content,
	        String sureText, String cancelText) {
		titleView.setText(title);
		sureView.setText(sureText);
		cancelView.setText(cancelText);
		contentTextView.setText(content);

		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
			contentView.findViewById(R.id.line_top).setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(content)) contentTextView.setVisibility(View.GONE);
		if (TextUtils.isEmpty(sureText)) {
			sureView.setVisibility(View.GONE);
			contentView.findViewById(R.id.line_mid).setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(cancelText)) {
			cancelView.setVisibility(View.GONE);
			contentView.findViewById(R.id.line_mid).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// The trace enter and exit calls bracket the whole handler, so the exit call must stay on
		// every path through this method.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		int id = v.getId();
		if (id == R.id.dialog_sure) {
			// The listener is responsible for dismissing; the dialog stays open after either
			// button is pressed.
			if (listener != null) listener.onSure(this, id);
		} else if (id == R.id.dialog_cancel) {
			if (listener != null) listener.onCancel(this, id);
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	public interface OnConfirmClickListener {
		void onSure(Dialog dialog, int viewId);

		void onCancel(Dialog dialog, int viewId);
	}

	public void setOnConfirmClickListener(OnConfirmClickListener l) {
		listener = l;
	}

	/**
	 * This does not close the dialog. It installs a key listener that consumes Back events with a
	 * repeat count of 0, so the default Back handling of the dialog never sees them.
	 */
	public void dismiss2() {
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
			                     KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() ==
				                                        0) { //表示按返回键 时的操作
					return true;  //已处理
				}
				return false;
			}
		});
	}
}
