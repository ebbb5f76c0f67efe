/*
 * Shows a fixed about screen. The title bar reads 关于本软件, a text view shows the app's version name
 * after 版本:, and the title bar's back area closes the page.
 */
package com.rensano.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.R;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.utils.AppInfoUtils;

/**
 * <p><strong>关于本软件页面</strong></p>
 */
public class AboutUsActivity extends BaseActivity {
	/**返回按钮布局*/
	private RelativeLayout backLayout;
	/**页面标题*/
	private TextView titleView;
	/**当前软件的版本*/
	private TextView versionView;
	/**
	 * <p>初始化页面UI组件</p>
	 */
	@Override
	protected void initUI() {
		backLayout = (RelativeLayout) findViewById(R.id.iv_title_back);
		titleView = (TextView) findViewById(R.id.tv_titlebar_title);
		titleView.setText("关于本软件");
		versionView = (TextView) findViewById(R.id.tv_about_us_version);
		// The version comes from AppInfoUtils when the UI is set up; a version name of 2.1 would
		// show as 版本:2.1.
		versionView.setText("版本:"+AppInfoUtils.getVersionName(AboutUsActivity.this));
	}

	/**
	 * <p>添加监听器</p>
	 */
	@Override
	protected void addListener() {
		backLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only closes this activity; no result is set for whoever opened it.
				finish();
			}
		});
	}
	/**
	 * <p>页面创建时调用</p>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	/**
	 * <p>设置页面布局文件</p>
	 */
	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_about_us);
	}
}
