/*
 * Bottom-anchored login sheet kept as one shared instance. newInstanceLoginDialog builds it on the
 * first call and returns the same object afterwards, and getLogInDialog exposes it. A dismiss
 * listener is attached at construction. Each button opens a login or registration screen from the
 * Activity the sheet was built with, and every click then cancels the sheet.
 */
package com.rensano.android.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.android.frame.debug.VLDebug;
import com.rensano.android.R;
import com.rensano.android.activity.RegisterUserNameActivity;
import com.rensano.android.components.Xiu8DialogComponents;
import com.rensano.android.user.UserLoginActivity;
import com.rensano.android.user.UserLoginThridActivity;

public class LoginDialog extends Xiu8DialogComponents implements View.OnClickListener {
	
	/**
	 * Set from the constructor's context by a cast, so passing a context that is not an Activity
	 * fails there.
	 */
	Activity activity;
	
	static LoginDialog instance;

	private LoginDialog(Context context) {
		super(context);
		activity = (Activity) context;
		initView();
		setOnDismissListener(new LoginDismissListener(this));
	}
	
	private void initView(){
		View view = LayoutInflater.from(activity).inflate(R.layout.fragment_xiu8_dialog_login, null);

		view.findViewById(R.id.dialog_login_wx).setOnClickListener(this);
		view.findViewById(R.id.dialog_login_qq).setOnClickListener(this);
		view.findViewById(R.id.dialog_login_sina).setOnClickListener(this);
		view.findViewById(R.id.dialog_have_account).setOnClickListener(this);
		view.findViewById(R.id.dialog_register).setOnClickListener(this);

		setContentView(view);
	}
	
	/**
	 * Returns null until newInstanceLoginDialog has built an instance.
	 */
	public static LoginDialog getLogInDialog(){
		
		return instance;
	}
	
	
	public static LoginDialog newInstanceLoginDialog(Context context){
		
		// While the dialog is open a later call returns it, bound to the first Activity; once it
		// is dismissed the next call builds a new one.
		if(instance== null){
			instance = new LoginDialog(context);
		}
		return instance;
	}

	
	@Override
	public void configAttrs(WindowManager.LayoutParams lp, Window window,
			boolean fullScreen) {
		// The fullScreen argument is ignored and true is passed up. The window is then pinned to
		// the bottom, at full width and content height.
		super.configAttrs(lp, window, true);
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.dialog_login_wx:{
				UserLoginThridActivity.userLoginWxSendAuth(activity);
				break;
			}
			case R.id.dialog_login_qq:{
				UserLoginThridActivity.startSelf(activity, 254, 2);
				break;
			}
			case R.id.dialog_login_sina:{
				UserLoginThridActivity.startSelf(activity, 255, 2);	
				break;
			}
			case R.id.dialog_have_account:{
				UserLoginActivity.startSelf(activity);
				break;
			}
			case R.id.dialog_register:{
				activity.startActivity(new Intent(activity, RegisterUserNameActivity.class));
				break;
			}
			default:{
				VLDebug.logI("LoginDialog -> no click button type ");
				break;
			}	
		}
		// Runs after every branch, unknown ids included, so any click closes the sheet. cancel()
		// leads to dismiss and so to the dismiss listener set in the constructor.
		cancel();
	}
}
