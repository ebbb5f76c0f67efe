/*
 * Lets a signed-in user change their password. onClick checks the inputs in a fixed order and
 * shows the first failing rule as a toast; only when all pass does submitModifyPwd send the old
 * and new passwords through SettingModel.doTaskModifyPwd. The signed-in user is read once in
 * initView, and with no user the submit sends nothing. On success ModifyPwdResultHandler stores
 * the new password on the current user, saves it and closes the screen. A touch outside the
 * focused field also hides the soft keyboard.
 */
package com.rensano.android.setting;

import com.android.frame.VLAsyncHandler;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.user.UserBean;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.IsHideKeyBoard;

/**
 * <Pre>
 * 功 能 修改密码
 * 类 名 ModifyPwdActivity.java
 * </Pre>
 */
public class ModifyPwdActivity extends Xiu8Activity implements View.OnClickListener {
	private SettingModel settingModel;

	// UI Object
	private EditText oldPwdInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private Button submitButton;

	UserBean userInfo;
	/**
	 * Set from the old-password field on each submit click, before any check runs, and read later
	 * by submitModifyPwd.
	 */
	private String oldPwd;

	private void initView() {
		VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.modify_pwd_titleBar);

		Xiu8TitleBar.init(titleBar, "修改密码");
		Xiu8TitleBar.setLeftReturn(titleBar, ModifyPwdActivity.this);

		userInfo = getModel(UserModel.class).getUserInfo();
		oldPwdInput = (EditText) findViewById(R.id.old_pwd_input);
		newPwdInput = (EditText) findViewById(R.id.new_pwd_input);
		confirmPwdInput = (EditText) findViewById(R.id.confirm_pwd_input);
		submitButton = (Button) findViewById(R.id.submit_button);
	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the start of a touch is checked; moves and releases pass straight through.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (IsHideKeyBoard.isShouldHideInput(v, ev)) {
				hideKeyboard();
			}
		}
		// The event is always passed on, so the tapped view still receives it after the keyboard
		// is hidden.
		return super.dispatchTouchEvent(ev);
	}

	private void submitModifyPwd() {
		final String newPwd = newPwdInput.getText().toString().trim();

		final UserModel userModel = getModel(UserModel.class);

		if (userInfo != null) {
			// The new password is captured here and given to the handler, which writes it into the
			// stored user only after the server accepts it.
			settingModel.doTaskModifyPwd(userInfo.userId, userInfo.token, oldPwd, newPwd, new ModifyPwdResultHandler(this, null, 0, userModel, newPwd));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit_button:
				oldPwd = oldPwdInput.getText().toString().trim();
				if (TextUtils.isEmpty(oldPwdInput.getText().toString().trim())) {
					showToast("请输入旧密码");
				}else if (TextUtils.isEmpty(newPwdInput.getText().toString().trim())) {
					showToast("请输入新密码");
				}else if (newPwdInput.getText().toString().trim().length()<6||newPwdInput.getText().toString().trim().length()>16) {
					showToast("新密码必须六位以上");
				}else if (TextUtils.isEmpty(confirmPwdInput.getText().toString().trim())) {
					showToast("请再次输入新密码");
				}else if (newPwdInput.getText().toString().trim().equals(oldPwd)) {
					showToast("新密码不能跟原密码一致");
				}else if (!newPwdInput.getText().toString().trim().equals(confirmPwdInput.getText().toString().trim())) {
					showToast("新密码不一致");
				}else if (!oldPwdInput.getText().toString().trim().equals(oldPwd)) {
					showToast("旧密码错误");
				}else {
					submitModifyPwd();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);

		settingModel = getModel(SettingModel.class);

		initView();
		bindListeners();
	}

	/** The password changed: the signed-in user keeps the new one, and the screen closes. */
	static class ModifyPwdResultHandler extends VLAsyncHandler<String> {
		private final ModifyPwdActivity activity;
		private final UserModel userModel;
		private final String newPwd;

		ModifyPwdResultHandler(ModifyPwdActivity activity, Object holder, int schedulerType, UserModel userModel, String newPwd) {
			super(holder, schedulerType);
			this.activity = activity;
			this.userModel = userModel;
			this.newPwd = newPwd;
		}

		@Override
		protected void handler(boolean succeed) {
			if (!succeed) {
				activity.showToast(getErrorMessage());
				return;
			}
			// The user is read again when the answer arrives, so the password goes onto whichever
			// user the model holds at that moment. With none signed in, only the toast and the
			// close happen.
			UserBean user = userModel.getUserInfo();
			if (user != null) {
				user.passwd = newPwd;
				userModel.saveUser(user);
			}
			activity.showToast("密码修改成功");
			activity.finish();
		}
	}
}
