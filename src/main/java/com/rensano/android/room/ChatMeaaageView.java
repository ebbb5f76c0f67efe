/*
 * Displays one chat line: a vertical layout wrapping an inner vertical layout that holds a single
 * TextView. Callers append pieces to a SpannableStringBuilder with addText, addImage and
 * addTextOrOnclick, then pass it to setText, which shows it and empties the builder. Names added
 * through addTextOrOnclick carry a TouchableSpan that reports taps to the listener set with
 * setonChatClick.
 */
package com.rensano.android.room;

import com.galnotec.live.room.view.VerticalImageSpan;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ChatMeaaageView extends LinearLayout {

	public TextView mTextView;

	public LinearLayout mLinear;
	public Context mContext;

	onChatViewClick chatClickListener;

	public ChatMeaaageView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}

	public ChatMeaaageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}

	private SpannableString createStyledText(String text, int length, int color, int textsize) {
		SpannableString spanText = new SpannableString(text);
		// The true flag makes the size dip rather than pixels; both spans cover 0 to length, so
		// callers pass the full text length to style the whole piece.
		AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textsize, true);
		spanText.setSpan(absoluteSizeSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
		spanText.setSpan(colorSpan, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanText;
	}

	public void addImage(SpannableStringBuilder spannableStringBuilder, Drawable resource, int width, int height) {
		// The two-character placeholder exists only to carry the image span, which covers exactly
		// its characters, from end minus 2 to end.
		String s = "表情";
		spannableStringBuilder.append("表情");
		int end = spannableStringBuilder.length();
		// The bounds set the size at which the span draws the drawable.
		resource.setBounds(0, 0, width, height);
		spannableStringBuilder.setSpan(new VerticalImageSpan(resource), end - s.length(), end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	public void addText(SpannableStringBuilder spannableStringBuilder, String text, int color, int textsize) {

		spannableStringBuilder.append(createStyledText(text, text.length(), color, textsize));

	}

	public void addTextOrOnclick(RoomUser ruo, SpannableStringBuilder spannableStringBuilder, int color, int textsize) {
		// A null user or one with a uid of 0 or less adds nothing, not even the name.
		if (null == ruo || ruo.uid <= 0) {
			return;
		}
		String text = ruo.unn;
		int length = text.length();
		SpannableString spanText = createStyledText(text, length, color, textsize);
		// The click span covers the same range as the size and colour spans, so the whole name is
		// tappable.
		spanText.setSpan(new TouchableSpan(this, color, ruo), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.append(spanText);
	}

	public void init() {
		mLinear = new LinearLayout(mContext);
		// LinearLayout的padding不是等效于TextView的padding
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLinear.setLayoutParams(layoutParams);
		mLinear.setOrientation(LinearLayout.VERTICAL);
		addView(mLinear);

		mTextView = new TextView(mContext);
		mTextView.setPadding(0, 21, 0, 18);
		mTextView.setLineSpacing(11, 1);
		mLinear.addView(mTextView);
	}

	public void setonChatClick(onChatViewClick listener) {
		this.chatClickListener = listener;
	}

	public void setText(SpannableStringBuilder spannableStringBuilder) {
		mTextView.setIncludeFontPadding(false);
		mTextView.setText(spannableStringBuilder);
		// LinkMovementMethod routes taps on the text to ClickableSpan objects; without it
		// TouchableSpan never receives clicks.
		mTextView.setMovementMethod(LinkMovementMethod.getInstance());
		// The builder is emptied once it has been handed over, so a caller reusing one builder
		// starts the next line from nothing.
		spannableStringBuilder.clear();
	}

	public static class TouchableSpan extends ClickableSpan {
		final ChatMeaaageView chatView;

		private int color;

		private RoomUser user;

		public TouchableSpan(ChatMeaaageView view, int color, RoomUser ruo) {
			super();
			this.chatView = view;
			this.color = color;
			this.user = ruo;
		}

		@Override
		public void onClick(View widget) {
			// The user is stored as the widget's tag and read back from it for the callback.
			widget.setTag(user);
			if (null != user) {
				chatView.chatClickListener.onPrivateClick(widget, (RoomUser) widget.getTag());
			}
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Keeps the name in its own colour and removes the default link underline.
			ds.setColor(color);
			ds.setUnderlineText(false);
		}
	}
}
