/*
 * Compound LinearLayout that inflates one image and one text view and serves both the success and
 * the certification view interfaces. Those interfaces declare the same setters, so either role can
 * drive this view with resource ids.
 */
package com.galnotec.live.user.auth.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class AuthAskingOrSuccess extends LinearLayout implements
		IAuthSuccessView, ICertificationView {

	private ImageView authImage;
	private TextView authText;

	public AuthAskingOrSuccess(Context context) {
		super(context);
		initView();
	}

	public AuthAskingOrSuccess(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	/**
	 * Inflating with this as the root attaches the layout to this view and returns it, so the
	 * lookups below search this view's own children.
	 */
	private void initView() {
		View view = LayoutInflater.from(getContext()).inflate(
				R.layout.view_auth_asking_or_success, this);
		authImage = (ImageView) view.findViewById(R.id.auth_image);
		authText = (TextView) view.findViewById(R.id.authtext);
	}

	@Override
	public void setImageView(int d) {
		authImage.setImageResource(d);

	}

	@Override
	public void setTextView(int s) {
		authText.setText(s);
	}

}
