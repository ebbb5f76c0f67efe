/*
 * A dialog that shows a message with "10秀币" highlighted and a close control that dismisses it,
 * with all window setup done in the constructor.
 */
package com.rensano.android.user.onlineremind;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.rensano.android.R;

public class OnlineSucDialog extends Dialog {
	private Window window;
	private Context context;

	public OnlineSucDialog(Context context) {
		super(context);
		this.context = context;
		window = getWindow();
		// 设置点击屏幕Dialog不消失,点击外部消失,即false则表示不消失
		this.setCanceledOnTouchOutside(true);

		// 去除dialog带来的填充
		window.getDecorView().setPadding(0, 0, 0, 0);
		
		// Size follows screen width: on a 1080 px wide screen the width is 756 and the height 982,
		// since 756 × 1.3 = 982.8 is truncated.
		int width = (int) (VLDensityUtils.getScreenWidth() * 0.7);
		window.setLayout(width, (int) (width * 1.3));

		// 设置居中
		window.setGravity(Gravity.CENTER);

		// A colour of 0 gives a fully transparent window background, so only the inflated layout
		// is visible.
		window.setBackgroundDrawable(new ColorDrawable(0));
		View view = LayoutInflater.from(getContext()).inflate(2130903235,
				null);

		// 将上面的Layout设置给该dialog
		initView(view);

		setContentView(view);
	}

	public void initView(View contentView) {
		TextView textView = (TextView) contentView.findViewById(R.id.dialog_room_close_tv);
		TextView msgTv = (TextView) contentView.findViewById(R.id.dialog_room_msg_tv);
		
		String msg = context.getString(2131165574);
		// The message must contain the highlighted text, because indexOf gives -1 otherwise and
		// setSpan throws for a negative start.
		int startIndex = msg.indexOf("10秀币");
		
		SpannableString spanString = new SpannableString(msg);
		// The span covers the first occurrence exactly, from its start to start plus its length.
		spanString.setSpan(new ForegroundColorSpan(0xFFFFE84A), startIndex, "10秀币".length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		msgTv.setText(spanString);
		
		textView.setOnClickListener(new OnlineSucClickListener(this));
	}	

	/** Close closes the dialog. */
	static class OnlineSucClickListener implements View.OnClickListener {
		private final OnlineSucDialog dialog;

		OnlineSucClickListener(OnlineSucDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	}
}
