/*
 * A concrete confirm dialog that uses only the title, text and two buttons built by WBoDialog. It
 * adds no views of its own, and it turns off the shared slide animation. Each constructor fills in
 * the text, which may be plain or spannable, and then registers the click listener.
 */
package com.galnotec.live.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class ConfirmDialog extends WBoDialog
{
	public ConfirmDialog(Context context, String title, String content,
	        String sureText, String cancelText,
	        OnConfirmClickListener listener)
	{
		super(context);
		// The views already exist at this point, because the WBoDialog constructor inflated them
		// before this line runs.
		setContent(title, content, sureText, cancelText);
		setOnConfirmClickListener(listener);
	}

	public ConfirmDialog(Context context, String title, SpannableString content,
	        String sureText, String cancelText,
	        OnConfirmClickListener listener)
	{
		super(context);
		setSpannableContent(title, content, sureText, cancelText);
		setOnConfirmClickListener(listener);
	}

	/**
	 * This is left empty, so the content area shows only the default text view.
	 */
	@Override
	public void onCreateContent(LayoutInflater inflater,
	        ViewGroup contentGroup, TextView contentTextView)
	{

	}

	@Override
	public void applyWindowStyle(WindowManager.LayoutParams lp, Window window,
	        boolean hasTransparentBackgroundDrawable)
	{
		super.applyWindowStyle(lp, window, hasTransparentBackgroundDrawable);
		// This runs after super, so it replaces the animation style the parent has just set.
		window.setWindowAnimations(0);
	}

}
