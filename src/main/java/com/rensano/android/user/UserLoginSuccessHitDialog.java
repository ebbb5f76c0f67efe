/*
 * Shows the login-result layout in a centered dialog with no title and a transparent background,
 * four fifths of the screen wide. The constructor configures the window before inflating the
 * content. Only the OK button, wired to DialogCloseListener, closes it from inside, and touches
 * outside it do not cancel it.
 */
package com.rensano.android.user;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;

public class UserLoginSuccessHitDialog extends Dialog{
	
	public UserLoginSuccessHitDialog(Context context) {
		super(context);
		setupWindow();
		initView(context);
	}

	private void setupWindow() {
		// Must run before setContentView in initView, which is why setupWindow comes first in the
		// constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
		window.setBackgroundDrawable(new ColorDrawable(0)); // 设置窗口背景透明
		setCanceledOnTouchOutside(false);
		window.getDecorView().setPadding(0, 0, 0, 0);
		// Multiplying before dividing keeps integer precision: a 1080 px wide screen gives 1080 *
		// 4 / 5 = 864 px; the height wraps the content.
		window.setLayout((VLDensityUtils.getScreenWidth()) * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	private void initView(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.histdialog_user_login_result, null);
		setContentView(contentView);
		
		// The listener holds the dialog so that OK can dismiss it.
		contentView.findViewById(R.id.hit_dlg_ok).setOnClickListener(new DialogCloseListener(this,context));
	}
	

	/** OK closes the dialog. */
	static class DialogCloseListener implements View.OnClickListener {
		private final UserLoginSuccessHitDialog dialog;
		private final Context context;

		DialogCloseListener(UserLoginSuccessHitDialog dialog, Context context) {
			this.dialog = dialog;
			this.context = context;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
}
