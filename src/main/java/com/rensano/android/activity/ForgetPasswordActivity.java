/*
 * Shows a page titled 忘记密码 whose only action is the title bar's back area, which closes it.
 */
package com.rensano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.ui.base.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity {
	/**标题*/
	private TextView titleView;
	/**返回键*/
	private RelativeLayout backLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initUI() {
		titleView = (TextView) findViewById(R.id.tv_titlebar_title);
		backLayout = (RelativeLayout) findViewById(R.id.iv_title_back);
		titleView.setText("忘记密码");
	}

	@Override
	protected void addListener() {
		backLayout.setOnClickListener(clickListener );
	}
	
	
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_forget_password);
	}
	
	/**
	 * Field initialisers run before any lifecycle method, so addListener always receives a
	 * non-null listener.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Only the back id is handled; clicks from any other view are ignored.
			switch (v.getId()) {
			case R.id.iv_title_back://返回
				finish();
				break;
			}
		}
	};
}
