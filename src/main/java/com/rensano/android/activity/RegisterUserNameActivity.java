/*
 * Registers a new account by user name in two server steps. RegisterClickListener checks the
 * entered name and passwords, stores them in userName, password and nickname, and asks
 * VertifyUserNameEngine about the name. Its answer makes VerifyUserNameCallBack call doreg, and
 * RegisterCallBack then saves any returned user and calls pauseStatistics. That marks the login,
 * stores the account, sets result 502 and closes the page. The nickname is always the same as the
 * user name.
 */
package com.rensano.android.activity;

import com.rensano.android.net.ScreenCallback;
import com.rensano.android.bean.User_;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.engine.RegisterEngine;
import com.rensano.android.engine.VertifyUserNameEngine;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.AppInfoUtils;
import com.rensano.android.utils.SaveUserInfoUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterUserNameActivity extends BaseActivity {
	private TextView titleText;
	private RelativeLayout backLayout;
	private Button registerButton;
	EditText accountEdit;
	EditText passwordEdit;
	EditText repeatPasswordEdit;
	/**
	 * These three are set only after validation passes, and doreg and pauseStatistics read them.
	 */
	String userName;
	String password;
	String nickname;

	// 从该页面跳转的时候 设置了两个标志
	private boolean isFromChatRoom;
	private boolean isFromPublicMemberChatRoom;

	@Override
	protected void addListener() {
		backLayout.setOnClickListener(registerClickListener);
		registerButton.setOnClickListener(registerClickListener);

	}

	/**
	 * Sends the name, password and nickname with empty strings and fixed values in the other
	 * fields, plus the device UUID from AppInfoUtils.
	 */
	public void doreg() {
		RegisterCallBack callBack = new RegisterCallBack(this);
		new RegisterEngine(callBack).doRegTask(this, userName,"", password,
				nickname, "", "192.168.1.70", "0", AppInfoUtils.getUUID(this));

	}
	
	/**
	 * Runs after registration succeeds: login state and account are saved, and 502 is set as the
	 * result before finish.
	 */
	final void pauseStatistics(){
		SaveUserInfoUtils.setLoginState(this, true);
		SaveUserInfoUtils.saveUserAccount(this, userName, password);
		setResult(502);
		finish();
	}

	@Override
	protected void initUI() {
		titleText = (TextView) findViewById(R.id.text_title);
		backLayout = (RelativeLayout) findViewById(R.id.back_layout);
		registerButton = (Button) findViewById(R.id.register_btn);
		accountEdit = (EditText) findViewById(R.id.register_account_etxt);
		passwordEdit = (EditText) findViewById(R.id.register_pwd_etxt);
		repeatPasswordEdit = (EditText) findViewById(R.id.register_repeat_pwd_etxt);
		titleText.setText("注册");

		isFromChatRoom = getIntent().getBooleanExtra("fromChatRoom", false);
		isFromPublicMemberChatRoom = getIntent().getBooleanExtra(
				"fromPublicMemberChatRoom", false);
	}

	// 判断字符串是否只含空白字符
	public boolean isNull(String sStr) {
		// With ^ and $ around the whole input, "  " matches, but "" and "a b" do not, because +
		// needs at least one character.
		Pattern p = Pattern.compile("^\\s+$");
		Matcher m = p.matcher(sStr);
		return m.find();
	}

	/**
	 * True only when there is at least one character and all are digits: "123" matches, "12a" and
	 * "" do not.
	 */
	public boolean isNum(String sStr1) {
		Pattern p1 = Pattern.compile("^\\d+$");
		Matcher m1 = p1.matcher(sStr1);
		return m1.find();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.resgister_username_activity);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Created by a field initializer and attached to the back layout and the register button in
	 * addListener.
	 */
	View.OnClickListener registerClickListener = new RegisterClickListener(this);
	
	public void verifyUserName() {
		// The name is sent as the click listener stored it, already trimmed.
		VerifyUserNameCallBack callBack = new VerifyUserNameCallBack(this);
		new VertifyUserNameEngine(callBack)
				.doVerifyUserNameTask(userName);
	}

	/** Registered: the account is kept and the page closes (result 502). */
	static class RegisterCallBack extends ScreenCallback<RegisterUserNameActivity> {
		RegisterCallBack(RegisterUserNameActivity activity) {
			super(activity, "正在注册...", "网络不给力，请稍后再试");
		}

		@Override
		protected void onResult(Object object) {
			// An answer that is not a User_ skips saving but still completes registration.
			if (object instanceof User_) {
				SaveUserInfoUtils.saveUser(activity, (User_) object);
			}
			activity.pauseStatistics();
		}
	}

	/** The name is free: the account is registered; else why not. */
	static class VerifyUserNameCallBack extends ScreenCallback<RegisterUserNameActivity> {
		VerifyUserNameCallBack(RegisterUserNameActivity activity) {
			super(activity, null, "网络不给力，请稍后再试");
		}

		@Override
		protected void onResult(Object object) {
			// Registration reuses the name, password and nickname that the click listener stored
			// before verifying.
			activity.doreg();
		}
	}

	/** Back closes the page; register checks the name and passwords, then the name is verified. */
	static class RegisterClickListener implements View.OnClickListener {
		private final RegisterUserNameActivity activity;

		RegisterClickListener(RegisterUserNameActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			// Any view other than the register button closes the page; only backLayout and the
			// button share this listener.
			if (v.getId() != R.id.register_btn) {
				activity.finish();
				return;
			}
			// Only the name is trimmed, so spaces in the password count toward the six-character
			// minimum; six spaces are still rejected by isNull, while " abcde" passes.
			String name = activity.accountEdit.getText().toString().trim();
			String password = activity.passwordEdit.getText().toString();
			// The checks run in order, and only the first failing one shows a toast.
			if (name.length() == 0 || activity.isNull(name)) {
				activity.showToast("请输入用户名");
			} else if (activity.isNum(name)) {
				activity.showToast("用户名不能全是数字");
			} else if (password.length() < 6 || activity.isNull(password)) {
				activity.showToast("密码不能少于6位");
			} else if (!password.equals(activity.repeatPasswordEdit.getText().toString())) {
				activity.showToast("两次输入的密码不一致");
			} else {
				activity.userName = name;
				activity.password = password;
				activity.nickname = name;
				activity.verifyUserName();
			}
		}
	}
}
