/*
 * Shows the forgotten-password screen: after setting its layout it titles the bar found by
 * forget_pass_title and makes that bar's left control return from this activity.
 */
package com.rensano.android.user;

import android.os.Bundle;

import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;

public class UserForgetPasswdActivity extends Xiu8Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_forget_pass);
		VLTitleBar titleBar=(VLTitleBar) findViewById(R.id.forget_pass_title);
		Xiu8TitleBar.init(titleBar, "忘记密码");
		Xiu8TitleBar.setLeftReturn(titleBar, this);
	}
}
