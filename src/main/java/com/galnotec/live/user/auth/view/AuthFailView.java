/*
 * Compound LinearLayout that shows an error message and a modify button, used through the failure
 * view interface.
 */
package com.galnotec.live.user.auth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class AuthFailView extends LinearLayout implements IAuthFailView {
	private TextView errorText;
	private Button modifyButton;

	public AuthFailView(Context context) {
		super(context);
		initView();
	}

	public AuthFailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_auth_fail, this);
		errorText = (TextView) view.findViewById(R.id.autherrortext);
		modifyButton = (Button) view.findViewById(R.id.modify_button);
	}

	/**
	 * Overrides the view's own click setter so the listener goes to the modify button and not to
	 * the whole layout; taps elsewhere on the view reach no listener set here.
	 */
	public void setOnClickListener(View.OnClickListener l) {
		modifyButton.setOnClickListener(l);
	}

	public void setErrorMsg(String desc) {
		errorText.setText(desc);
	}
}
