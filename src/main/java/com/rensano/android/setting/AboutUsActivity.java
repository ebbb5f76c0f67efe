/*
 * Shows a titled screen with a return button and the app's version name, read from the application
 * instance when the screen is created. onCreate must set the layout before initView looks up its
 * views.
 */
package com.rensano.android.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;

/**
 * <Pre>
 * 功 能 关于本软件
 * 类 名 AboutUsActivity.java
 * </Pre>
 */
public class AboutUsActivity extends Xiu8Activity {
    // UI Object
    private TextView versionText;

    private void initView() {
        VLTitleBar titleBar = (VLTitleBar) findViewById(R.id.layout_titleBar);

        Xiu8TitleBar.init(titleBar, "关于本软件");
        Xiu8TitleBar.setLeftReturn(titleBar, AboutUsActivity.this);

        versionText = (TextView) findViewById(R.id.version_text);
        // The label is the prefix 版本: joined to the version name, so a version name of 2.1 shows
        // as 版本:2.1.
        versionText.setText("版本:" + VLApplication.instance().appVersionName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initView();
    }
}
