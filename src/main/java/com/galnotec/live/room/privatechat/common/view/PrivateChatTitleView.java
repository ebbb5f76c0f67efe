/*
 * Title bar for private-chat screens that inflates its layout into itself from either constructor.
 * After that it offers two setters, one for the title text and one that attaches a back-button
 * click handler.
 */
package com.galnotec.live.room.privatechat.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class PrivateChatTitleView extends RelativeLayout {

	// 返回按钮
	private ImageView backButton;
	// 标题
	private TextView titleTextView;

	public PrivateChatTitleView(Context context) {
		super(context);

		initViews();
	}

	public PrivateChatTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initViews();
	}

	// 初始化视图
	private void initViews() {
		// attachToRoot is true, so the layout's views become children of this RelativeLayout; the
		// two lookups below depend on this having run first.
		View rootView = LayoutInflater.from(getContext()).inflate(
				R.layout.private_chat_title_view, this, true);
		backButton = (ImageView) rootView.findViewById(R.id.btn_back);
		titleTextView = (TextView) rootView.findViewById(R.id.title);
	}

	// 设置返回按钮监听事件
	public void setBackListener(OnClickListener listener) {
		backButton.setOnClickListener(listener);
		// The back button is only made visible once a listener is set, so screens that never call
		// this keep the visibility the layout gives it.
		backButton.setVisibility(View.VISIBLE);
	}

	// 设置标题文本
	public void setTitleText(String title) {
		titleTextView.setText(title);
	}
}
