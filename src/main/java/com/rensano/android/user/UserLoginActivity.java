/*
 * Runs the account login screen: a name-and-password form, buttons for Baidu, QQ and WeChat login,
 * and links to registration and password reset. Every click goes through onClick, which reads the
 * caller's page source from the intent. It then either checks the credentials and sends them
 * through UserModel, opens registration for a result, or hands off to UserLoginThridActivity. A
 * successful name-and-password login saves the trimmed name in shared preferences and broadcasts
 * message 983073. onMessage receives that broadcast, also sent by the third-party path, and
 * schedules a task that finishes this screen.
 */
package com.rensano.android.user;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLApplication;
import com.android.frame.VLBlock;

import com.rensano.android.activity.RegisterUserNameActivity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.android.frame.debug.VLDebug;
import com.android.frame.VLScheduler;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.user.utils.UserUtils;
import com.rensano.android.utils.IsHideKeyBoard;
import com.rensano.android.utils.SharePreferenceUtils;

public class UserLoginActivity extends Xiu8Activity implements OnClickListener {
	/**
	 * Title text given to Xiu8TitleBar in onCreate.
	 */
	public static final String mLoginText="登录";
	/**
	 * Request code for the registration screen, matched again in onActivityResult.
	 */
	public static final int TO_USER_REG_ACTIVITY_CODE=0;
	UserModel userModel;
	private EditText usernameInput;
	private EditText passwordInput;
	private TextView baiduLoginText;
	private TextView qqLoginText;
	private TextView wxLoginText;

	/**
	 * No extras are added, so onClick later reads fromPageSource as its default of 1.
	 */
	public static void startSelf(Context context) {
		Intent mIntent = new Intent(context, UserLoginActivity.class);
		context.startActivity(mIntent);
	}
	
	@Override  
	public boolean dispatchTouchEvent(MotionEvent ev) {  
		// Only touch-down is checked, so the keyboard hides once per tap when IsHideKeyBoard
		// judges the touch to be away from the focused view; the event is still passed to super,
		// so the tapped view keeps working.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {  
			View v = getCurrentFocus();  
			if (IsHideKeyBoard.isShouldHideInput(v, ev)) {  
				hideKeyboard();  
			}  
		}  
		return super.dispatchTouchEvent(ev);  
	}  

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A RESULT_OK from registration closes login as well; a cancelled registration leaves the
		// user on this form.
		if(requestCode==TO_USER_REG_ACTIVITY_CODE){
			if(resultCode==RESULT_OK){
				finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onClick(View v) {
		// A missing extra gives 1, the same value as UserLoginThridActivity.MAINPAGE; the value is
		// forwarded to the local login or to the third-party screen.
		int fromPageSource=getIntent().getIntExtra(UserLoginThridActivity.FROMPAGESOURCE, 1);
		switch (v.getId()) {
		case R.id.login_text:
			Utils_CensusBAndU.censusBAndU(this,"login");
			userLoginXiuba(fromPageSource);
			break;
		case R.id.login_view_register:
			Utils_CensusBAndU.censusBAndU(this,"register_click_now");
			Intent intent=new Intent(UserLoginActivity.this,RegisterUserNameActivity.class);
			// Started for a result so that onActivityResult can close this screen after a
			// successful registration.
			startActivityForResult(intent, TO_USER_REG_ACTIVITY_CODE);
			break;
		case R.id.login_view_forget:
			Utils_CensusBAndU.censusBAndU(this,"forgot_password");
			startActivity(UserForgetPasswdActivity.class);
			break;
		case R.id.thirdLogin_baidu:
			Utils_CensusBAndU.censusBAndU(this,"login_baidu");
			UserLoginThridActivity.startSelf(this, UserLoginThridActivity.BAIDUSOURCE, fromPageSource);
			break;
		case R.id.thirdLogin_qq:
			UserLoginThridActivity.startSelf(this, UserLoginThridActivity.QQSOURCE, fromPageSource);
			Utils_CensusBAndU.censusBAndU(this,"login_qq");
			break;
		case R.id.thirdLogin_wx:
			Utils_CensusBAndU.censusBAndU(this,"login_wx");
			// WeChat sends an SDK auth request instead of opening UserLoginThridActivity directly,
			// so no fromPageSource is passed on this branch.
			UserLoginThridActivity.userLoginWxSendAuth(this);
			break;

		default:
			VLDebug.logW("onClick no type");
			break;
		}
	}

	@Override
	@SuppressLint("InlinedApi")
	protected void onCreate(Bundle bundle) {
		setWindowNoTitle();
		super.onCreate(bundle);
		userModel  = getModel(UserModel.class);
		setContentView(R.layout.activity_user_login);
		VLTitleBar titlebar=(VLTitleBar) findViewById(R.id.login_resultTitle_bar);
		Xiu8TitleBar.init(titlebar, mLoginText);
		Xiu8TitleBar.setLeftReturn(titlebar, this);
		// Subscribes to the login message so the broadcast from either login path reaches
		// onMessage.
		registerMessageIds(983073);
		usernameInput = (EditText ) findViewById(R.id.login_username);
		// The name saved by LocalLoginCallback after the last successful login is restored; the
		// cursor moves to its end and the keyboard opens only when a name exists.
		String username=SharePreferenceUtils.getString(this, "username", "username", Context.MODE_MULTI_PROCESS);
		if(!TextUtils.isEmpty(username)){
			usernameInput.setText(""+username);
			usernameInput.setSelection(username.length());
			showKeyboard();
		}
		passwordInput = (EditText ) findViewById(R.id.login_password);
		findViewById(R.id.login_text).setOnClickListener(this);
		
		findViewById(R.id.login_view_register).setOnClickListener(this);
		
		findViewById(R.id.login_view_forget).setOnClickListener(this);
		baiduLoginText=(TextView) findViewById(R.id.thirdLogin_baidu);
		qqLoginText=(TextView) findViewById(R.id.thirdLogin_qq);
		baiduLoginText.setOnClickListener(this);
		qqLoginText.setOnClickListener(this);
		wxLoginText=(TextView) findViewById(R.id.thirdLogin_wx);
		wxLoginText.setOnClickListener(this);
	}
	
	@Override
	public void onMessage(int message, Object object) {
		super.onMessage(message, object);
		switch (message) {
		// login success message
		case 983073:
			// Finishing is handed to the scheduler with zero delay rather than done inside the
			// message callback.
			VLScheduler.instance.schedule(0,0,new LoginSuccessTask(this));
			break;

		default:
			break;
		}
	}

	public void userLoginXiuba(int fromPageSource) {
		// Both fields are trimmed, so " abc " is checked and sent as "abc".
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		UserErrorMsg msg =UserUtils.checkUserLegitimacy(username, password);
		if(msg!=UserErrorMsg.CHCEK_USER_SECCESS){
			// On invalid input the error toast is shown unless isFastClick reports a repeated tap;
			// in either case no request is sent.
			if(UserUtils.isFastClick()){
				return;
			}
			VLDebug.logI(msg.toString());
			showToast(msg.toString());
			return;
		}
		final Dialog loginDialog;
		// The dialog is shown before the request, and LocalLoginCallback dismisses it on success
		// and on failure.
		loginDialog=DialogUtils.uploadingImg(this, "正在登录");
		loginDialog.show();
		// fromPageSource is sent as a decimal string, for example 1 becomes "1"; "phone" and "0"
		// are fixed for this path.
		userModel.localLoginXiu8(username, password, "phone", "0", fromPageSource+"",new LocalLoginCallback(this,this, 0,loginDialog,password));
	}

	/** Logged in (message 983073): the login screen closes. */
	static class LoginSuccessTask extends VLBlock {
		private final UserLoginActivity activity;

		LoginSuccessTask(UserLoginActivity activity) {
			this.activity = activity;
		}

		@Override
		protected void process(boolean cancelled) {
			activity.finish();
		}
	}

	/** Logged in with name and password: the name is kept for next time and the login told (983073). */
	static class LocalLoginCallback extends VLAsyncHandler<UserBean> {
		private final UserLoginActivity activity;
		private final Dialog loginDialog;
		private final String password;

		LocalLoginCallback(UserLoginActivity activity, Object holder, int schedulerType, Dialog loginDialog, String password) {
			super(holder, schedulerType);
			this.activity = activity;
			this.loginDialog = loginDialog;
			this.password = password;
		}

		@Override
		protected void handler(boolean succeed) {
			// Dismissing first means the progress dialog also closes when the login fails.
			loginDialog.dismiss();
			if (!succeed) {
				activity.showToast(getErrorMessage());
				return;
			}
			// The name is read again from the field when the callback runs, not taken from the
			// value that was sent.
			SharePreferenceUtils.saveString(activity, "username", "username",
					activity.usernameInput.getText().toString().trim());
			activity.showToast("登录成功");
			// This broadcast returns to this activity's own onMessage, which closes the screen.
			VLApplication.instance().broadcastMessage(983073, getResult(), null);
		}
	}
}
