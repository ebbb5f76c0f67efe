/*
 * Shows a bottom-anchored, full-width login sheet with register, login and two third-party
 * buttons. The constructor sizes the window, inflates the content and wires every button to
 * onClick, which opens the matching activity, reports a statistics event through the host activity
 * and then cancels the dialog.
 */
package com.rensano.android.views;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.rensano.android.R;
import com.rensano.android.activity.LoginActivity;
import com.rensano.android.activity.RegisterUserNameActivity;
import com.rensano.android.activity.RoomActivity;
import com.rensano.android.ui.base.BaseActivity;
import com.rensano.android.ui.base.BaseFragmentActivity;

/**
 * 登录窗口
 * 
 */
public class LoginDialog extends Dialog implements View.OnClickListener {

    private Button registerButton;
    private Button loginButton;
    private ImageView baiduButton;
    private ImageView qqButton;
    private Activity activity;

    /**
     * Whatever the host activity is, this keeps the value "loginwindow_inroom", since the
     * constructor only reassigns the same string.
     */
    private String windowName = "loginwindow_inroom";//统计窗口名称
    private String clickSource = "";//统计点击来源

    public LoginDialog(Context context) {
        super(context);
        // The context must be an Activity; it is cast here and later used to start activities and
        // report events.
        activity = (Activity) context;
        if (activity instanceof RoomActivity) {
            windowName = "loginwindow_inroom";
        }
        // initWindow must run before initViews, because requestWindowFeature has to be called
        // before setContentView adds content, or the platform throws.
        initWindow();
        initViews();
        bindListeners();
    }

    private void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Zero decor padding plus MATCH_PARENT width lets the sheet span the screen edge to edge
        // at the height of its content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_login_dialog, null);
        registerButton = (Button) view.findViewById(R.id.registerButton);
        loginButton = (Button) view.findViewById(R.id.loginButton);
        baiduButton = (ImageView) view.findViewById(R.id.baiduButton);
        qqButton = (ImageView) view.findViewById(R.id.qqButton);
        setContentView(view);
    }

    private void bindListeners() {
        registerButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        baiduButton.setOnClickListener(this);
        qqButton.setOnClickListener(this);
    }

    /**
     * 在Dialog中作点击所有事件，直接把统计信息拿过来,然后关闭Dialog
     * 
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // This shared intent is used only by the two third-party branches, which both open
        // LoginActivity with "vid" set to the clicked view's id as text.
        Intent intent = new Intent(activity, LoginActivity.class);
        if (id == R.id.registerButton) {
            clickSource = "register_click_from_loginwindow";
            Intent registerIntent = new Intent(activity, RegisterUserNameActivity.class);
            activity.startActivity(registerIntent);
        } else if (id == R.id.loginButton) {
            clickSource = "login_from_loginwindow";
            Intent loginIntent = new Intent(activity, LoginActivity.class);
            activity.startActivity(loginIntent);
        } else if (id == R.id.baiduButton) {
            clickSource = "baidulogin_from_loginwindow";
            intent.putExtra("vid", String.valueOf(id));
            activity.startActivity(intent);
        } else if (id == R.id.qqButton) {
            clickSource = "qqlogin_from_loginwindow";
            intent.putExtra("vid", String.valueOf(id));
            activity.startActivity(intent);
        }
        // Each of the four bound buttons sets clickSource first, so the event always carries one
        // of those four labels; hosts of neither base type get no event.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onEvent(activity, windowName, clickSource);
        } else if (activity instanceof BaseFragmentActivity) {
            ((BaseFragmentActivity) activity).onEvent(activity, windowName, clickSource);
        }
        cancel();
    }

}
