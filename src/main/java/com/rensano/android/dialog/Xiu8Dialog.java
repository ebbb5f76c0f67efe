/*
 * Base frame for the app's dialogs with a title, a message and two buttons. Either constructor
 * inflates the shared layout and wires both buttons to onClick. It then hands the content
 * container and message view to the subclass's configContent and sets the layout as content.
 * Setters restyle the frame afterwards, setText fills in the texts and hides the empty parts, and
 * clicks are forwarded with the view id to an OnConfirmClickListener that decides whether to
 * dismiss.
 */
package com.rensano.android.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.components.Xiu8DialogComponents;

public abstract class Xiu8Dialog extends Xiu8DialogComponents implements View.OnClickListener{
	private View rootView;
	private TextView titleView;
	private TextView confirmView;
	private TextView cancelView;
	private ViewGroup contentContainer;
	private TextView messageView;
	/**
	 * Created from the constructor's context before initViews, then passed to configContent for
	 * the subclass's own inflation.
	 */
	private LayoutInflater inflater;
	
	private OnConfirmClickListener listener = null;
	
	public Xiu8Dialog(Context context) {
		super(context);
		init(context);
	}
	
	public Xiu8Dialog(Context context, int theme) {
		super(context, theme);
		init(context);
	}
	
	@SuppressLint("InflateParams")
	private void initViews() {
		rootView = inflater.inflate(R.layout.fragment_xiu8_dialog_default_, null);
		titleView = (TextView) rootView.findViewById(R.id.dialog_title);
		confirmView = (TextView) rootView.findViewById(R.id.dialog_confirm);
		cancelView = (TextView) rootView.findViewById(R.id.dialog_cancel);
		contentContainer = (ViewGroup) rootView.findViewById(R.id.dialog_other_container);
		messageView = (TextView) rootView.findViewById(R.id.dialog_message);

		confirmView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		// Runs while a subclass constructor is still inside super(), so subclass field
		// initializers and constructor code have not run yet. It comes before setContentView, so
		// anything added here is part of the first layout.
		configContent(inflater, contentContainer, messageView);
		setContentView(rootView);
	}
	
	private void init(Context context){
		inflater = LayoutInflater.from(context);
		initViews();
	}
	
	public abstract void configContent(LayoutInflater inflater, ViewGroup container, TextView messageView);
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// With no listener set, clicks do nothing; this method never dismisses the dialog.
		if(id == R.id.dialog_confirm){
			if (listener != null) {
				listener.confirm(this, id);
			}
		}else if(id == R.id.dialog_cancel){
			if (listener != null) {
				listener.cancel(this, id);
			}
		}
	}
	
//------------------ 设置方法 -----------------------	
	
	public void setBackGround(int res){
		rootView.setBackgroundResource(res);
	}
	
	
	public void setButtonBg(int res){
		confirmView.setBackgroundResource(res);
		cancelView.setBackgroundResource(res);
	}
	
	
	
	/**
	 * The int goes straight to setTextColor, so it is a colour value, not a resource id.
	 */
	public void setTitleColor(int res){
		titleView.setTextColor(res);
	}
	
	
	public Xiu8Dialog setContent(SpannableStringBuilder str){
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(str);
		return this;
	}
	
	/**
	 * The size is passed to TextView.setTextSize and read in sp.
	 */
	public void setButtonSize(int size){
		confirmView.setTextSize(size);
		cancelView.setTextSize(size);
	}
	
	public void setTitleSize(int size){
		titleView.setTextSize(size);
	}
	
	
	public void setDivider(int res){
		// The layout must contain all three divider ids for this to work.
		rootView.findViewById(R.id.divider_center).setBackgroundResource(res);
		rootView.findViewById(R.id.divider_bottom).setBackgroundResource(res);
		rootView.findViewById(R.id.divider_other).setBackgroundResource(res);
	}
	
	
	public void setOnConfirmListener(OnConfirmClickListener listener){
		this.listener = listener;
	}
	/**
	 * 设置对话框的文字
	 * @param title         是对话框的 title , 如果为空，就不显示
	 * @param message       是对话框的主体信息  如果为空，就不显示
	 * @param confirmText   是确定按钮的文字  如果为空，就不显示
	 * @param cancelText    是取消按钮的文字  如果为空，就不显示
	 */
	public void setText(String title, String message, String confirmText, String cancelText) {
		// "Empty" means null or zero length. Views are only hidden here and never shown again, so
		// a later call with non-empty text leaves earlier hidden parts gone; setContent is the
		// only way the message becomes visible again. For example, setText("T", "", "OK", null)
		// hides the message, the cancel button and divider_bottom, while the title, confirm button
		// and divider_center stay.
		titleView.setText(title);
		confirmView.setText(confirmText);
		cancelView.setText(cancelText);
		messageView.setText(message);
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
			rootView.findViewById(R.id.divider_center).setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		}
		if (TextUtils.isEmpty(confirmText)) {
			confirmView.setVisibility(View.GONE);
			rootView.findViewById(R.id.divider_bottom).setVisibility(View.GONE);
		}
		// divider_bottom is hidden when either button text is empty, so it shows only when both
		// buttons do.
		if (TextUtils.isEmpty(cancelText)) {
			cancelView.setVisibility(View.GONE);
			rootView.findViewById(R.id.divider_bottom).setVisibility(View.GONE);
		}
	}

	public interface OnConfirmClickListener {
		public void cancel(Dialog dialog,int id);
		public void confirm(Dialog dialog,int id);
	}
	

}
