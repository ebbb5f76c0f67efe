/*
 * A base dialog that gives every app dialog the same untitled, centred window. The window is 4/5
 * of the screen width and as tall as its content, and it closes when the user touches outside it.
 * applyWindowStyle is the override point for the animation and background; it runs during
 * construction, with no transparent background. The class also offers a server-error display,
 * toasts that skip empty messages, a toast cancel when the window detaches, and a dismiss that
 * does nothing unless the dialog is showing.
 */
package com.galnotec.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.servererror.ServerErrorUtils;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

public abstract class WboDialogParent extends Dialog {


	public WboDialogParent(Context context) {
		super(context);
        initWindow();
	}

	public  WboDialogParent(Context context,int themeResId){
        super(context,themeResId);
        initWindow();
    }

	/**
	 * 定义自己的窗口样式
	 * @param hasTransparentBackgroundDrawable 是否没有背景图
	 */
	public void applyWindowStyle(WindowManager.LayoutParams lp,Window window,boolean hasTransparentBackgroundDrawable){
		window.setWindowAnimations(R.style.dialog_commen_anim);
	    if(hasTransparentBackgroundDrawable){
			// A ColorDrawable with the colour 0 is fully transparent, which removes the window
			// background.
			window.setBackgroundDrawable(new ColorDrawable(0));
		}
	}

	private void initWindow() {
		// This must come before any setContentView, which WBoDialog calls later in its own
		// constructor.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		Window window = getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.gravity = Gravity.CENTER;
		window.setAttributes(lp);
		window.getDecorView().setPadding(0, 0, 0, 0);
		// The width is computed with integer arithmetic, so a 1080-pixel screen gives a window 864
		// pixels wide.
		window.setLayout(VLDensityUtils.getScreenWidth() * 4 / 5,
		        WindowManager.LayoutParams.WRAP_CONTENT);
		lp.windowAnimations = R.anim.slide_bottom_in;
		// This is a virtual call made during construction, so an override such as the one in
		// ConfirmDialog runs before its own constructor body.
		applyWindowStyle(lp,window,false);

	}

	protected void handleServerError(int errorType, String msgText) {
		ServerErrorUtils.showError(errorType, msgText);
	}

	/**
	 * 非空时以toast展示提示信息
	 */
	public void showToast(String msg)
	{
		if(!VLTextUtils.isEmpty(msg))
		{
			WboToastUtils.show(msg);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling here keeps a toast raised by this dialog from staying on screen after the
		// dialog's window is gone.
		WboToastUtils.cancel();
	}

	@Override
	public void dismiss() {
		// The guard makes extra calls to dismiss harmless when the dialog is already closed.
		if (isShowing()) {
			super.dismiss();
		}
	}


}
