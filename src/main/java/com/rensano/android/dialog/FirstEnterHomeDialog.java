/*
 * Home-page tip dialog with its own layout instead of the Xiu8Dialog frame. A constructor stores
 * the texts and listener, then initView inflates the layout, fills the four text views and shows
 * the dialog, so constructing one puts it on screen. Confirm and cancel clicks are forwarded to
 * OnMainConfirmClickListener, which decides whether to dismiss.
 */
package com.rensano.android.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.components.Xiu8DialogComponents;

/**
 * 首页提示
 * 
 */
public class FirstEnterHomeDialog extends Xiu8DialogComponents implements View.OnClickListener{

	private TextView titleView;
	private TextView confirmView;
	private TextView cancelView;
	private TextView messageView;

	private Context context;
	private OnMainConfirmClickListener listener;

	/** 标题名称  */
	private String title;
	/** 对话框内容信息  */
	private String message;
	/** 确定按钮显示的文字  */
	private String confirmText;
	/** 取消按钮显示的文字  */
	private String cancelText;
	
	/**
	 * Title, message, button texts and listener all stay null here, so the shown dialog has blank
	 * texts and its buttons do nothing.
	 */
	public FirstEnterHomeDialog(Context context) {
		super(context,2131230750);
		this.context = context;
		initView();
	}

	/**
	 * 对话框
	 * 
	 * @param context
	 * @param title
	 * @param message
	 * @param confirmText
	 * @param cancelText
	 * @param listener
	 */
	public FirstEnterHomeDialog(Context context, String title, String message,
			String confirmText, String cancelText,OnMainConfirmClickListener listener) {
		super(context,2131230750);
		this.context = context;
		this.title = title;
		this.message = message;
		this.confirmText = confirmText;
		this.cancelText = cancelText;
		this.listener = listener;
		// Must come after the assignments above, since initView reads those fields.
		initView();
	}

	@SuppressLint("InflateParams") 
	private void initView(){
		View layoutView = LayoutInflater.from(context).inflate(R.layout.fragment_xiu8_first_enter_home, null);
		titleView = (TextView) layoutView.findViewById(R.id.first_enter_dialog_title);
		messageView = (TextView) layoutView.findViewById(R.id.first_enter_dialog_message);
		confirmView = (TextView) layoutView.findViewById(R.id.dialog_confirm);
		cancelView = (TextView) layoutView.findViewById(R.id.dialog_cancel);
		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		titleView.setText(title);
		messageView.setText(message);
		confirmView.setText(confirmText);
		cancelView.setText(cancelText);
		setContentView(layoutView);	
		// The dialog is shown here, during construction, rather than by the caller.
		show();
	}
	
	@Override
	public void onClick(View v) {
		// Neither branch dismisses the dialog, and clicks on any other id are ignored.
		switch(v.getId()){
			case R.id.dialog_confirm: {
				if (listener != null) {
					listener.confirm(this);
				}
				break;
			}
			case R.id.dialog_cancel: {
				if (listener != null) {
					listener.cancel(this);
				}
				break;
			}
		}			
	}

	public interface OnMainConfirmClickListener {
		public void cancel(Dialog dialog);
		public void confirm(Dialog dialog);
	}
	
}
