package com.rensano.android.activity;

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

	public void doreg() {
		RegisterCallBack callBack = new RegisterCallBack(this);
		new RegisterEngine(callBack).doRegTask(this, userName,"", password,
				nickname, "", "192.168.1.70", "0", AppInfoUtils.getUUID(this));

	}
	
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
		Pattern p = Pattern.compile("^\\s+$");
		Matcher m = p.matcher(sStr);
		return m.find();
	}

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

	View.OnClickListener registerClickListener = new RegisterClickListener(this);
	
	public void verifyUserName() {
		VerifyUserNameCallBack callBack = new VerifyUserNameCallBack(this);
		new VertifyUserNameEngine(callBack)
				.doVerifyUserNameTask(userName);
	}

}
