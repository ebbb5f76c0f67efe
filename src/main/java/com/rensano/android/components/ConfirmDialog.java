/*
 * A centered modal dialog with no title bar that shows a title, a message and up to two buttons,
 * and reports taps to an OnConfirmClickListener. Both constructors copy their arguments into
 * fields before calling initWindow and then initView, because those methods read the fields. A
 * balance flag swaps the caller's message for a fixed text and reveals a recharge section.
 * setContent replaces the message with styled text and shows the dialog.
 */
package com.rensano.android.components;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.utils.VLUtils;
import com.rensano.android.R;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private TextView titleView;
	private TextView messageView;
	private TextView confirmButton;
	private TextView cancelButton;
	private LinearLayout rechargeLayout;
	private String title;
	private String message;
	private String confirmText;
	private String cancelText;
	private boolean insufficientBalance = false;
	private OnConfirmClickListener listener = null;

	/**
	 * Callback for the two buttons; which receives the id of the tapped view, so a receiver can
	 * compare it with the layout's button ids.
	 */
	public interface OnConfirmClickListener {
		public void confirm(Dialog parentDialog, int which);

		public void cancel(Dialog parentDialog, int which);
	}

	/**
	 * requestWindowFeature must run before setContentView, so the constructors call this before
	 * initView. The width is four fifths of the screen width: on a 1080 px screen, 4 * 1080 / 5
	 * gives 864 px. Multiplying before dividing keeps the integer result exact.
	 */
	private void initWindow() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams lp = null;
		Window window = getWindow();
		lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
		window.getDecorView().setPadding(0, 0, 0, 0);
		window.setLayout(4 * VLUtils.getScreenWidth(context) / 5, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private void initView() {
		View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
		titleView = (TextView) contentView.findViewById(R.id.dialog_confirm_title);
		messageView = (TextView) contentView.findViewById(R.id.dialog_confirm_message);
		confirmButton = (TextView) contentView.findViewById(R.id.dialog_confirm_button);
		cancelButton = (TextView) contentView.findViewById(R.id.dialog_cancel_button);
		rechargeLayout = (LinearLayout)contentView.findViewById(R.id.recharge_layout);

		// An empty or null title keeps whatever text the layout already supplies.
		if (!TextUtils.isEmpty(title))
			titleView.setText(title);
		// An empty label hides its button together with the divider between the buttons, so a
		// one-button dialog shows no stray separator line.
		if (!TextUtils.isEmpty(confirmText))
			confirmButton.setText(confirmText);
		else {
			confirmButton.setVisibility(View.GONE);
			contentView.findViewById(R.id.dialog_vline).setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(cancelText))
			cancelButton.setText(cancelText);
		else {
			cancelButton.setVisibility(View.GONE);
			contentView.findViewById(R.id.dialog_vline).setVisibility(View.GONE);
		}
		// With the flag set, the caller's message is ignored and a fixed text appears above the
		// recharge section.
		if(insufficientBalance){
			rechargeLayout.setVisibility(View.VISIBLE);
			messageView.setText("你的秀币余额不足!现充值任意金额即可获得以下礼包");
		}else{
			rechargeLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(message)) {
				messageView.setText(message);
			}
		}

		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		setContentView(contentView);
	}

	/**
	 * Taps on any other view are ignored, and with no listener the buttons do nothing. The dialog
	 * is never dismissed here, so the listener must dismiss it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_confirm_button:
			if (listener != null)
				listener.confirm(ConfirmDialog.this, v.getId());
			break;
		case R.id.dialog_cancel_button:
			if (listener != null)
				listener.cancel(ConfirmDialog.this, v.getId());
			break;

		default:
			break;
		}
	}

	public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText,
			OnConfirmClickListener listener) {
		super(context);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.listener = listener;
		initWindow();
		initView();
	}
	/**
	 * Same as the other constructor, but it sets insufficientBalance before initView so that the
	 * recharge branch is chosen.
	 */
	public ConfirmDialog(Context context, String title, String message, String confirmText, String cancelText,
			OnConfirmClickListener listener,boolean insufficientBalance) {
		super(context);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.listener = listener;
		this.insufficientBalance = insufficientBalance;
		initWindow();
		initView();
	}

	/**
	 * Overwrites whatever message initView set, including the balance text, and then shows the
	 * dialog at once.
	 */
	public void setContent(SpannableStringBuilder ssb) {
		messageView.setText(ssb);
		show();
	}
}
