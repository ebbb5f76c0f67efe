/*
 * Chat input bar that inflates an emoji button, a text field, an origami view and a send button,
 * and adds an emoji panel below them on the first emoji tap. A text watcher keeps sendText as the
 * trimmed field content. The send button and the keyboard's send action read sendText to decide
 * whether to send; the button opens the gift page instead when there is nothing to send. Sending,
 * origami taps, gift requests and keyboard hiding are handed to a ChatEditViewClickListener set by
 * the owner, and without one the send button does nothing. emotionShown tracks whether the panel
 * is visible and is what currentState reports.
 */
package com.rensano.android.room;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.room.emotion.EmotionView;
import com.rensano.android.room.gift.ViewOrigami;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class ChatEditView extends LinearLayout implements View.OnClickListener, EmotionView.onEmotionClick {

	public boolean currentState()
	{
		return emotionShown;
	}
	public ChatEditView(Context context) {
		super(context);

		initView(context);

	}

	public ChatEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@Override
	public void onEmotionItemClick(String id, int icon) {
		// Emojis go into the text as the token /1:id, which is what gets sent; the image span
		// below only changes how it is drawn. The limit counts token characters: with id 12 the
		// token is 5 long, so a field already holding 46 characters gives 51 > 50 and the emoji is
		// refused with a broadcast message instead.
		SpannableString ss = new SpannableString("/1:" + id);
		Drawable sd = VLResourceUtils.getDrawable(icon);
		if (input.getText().length() + ss.length() > 50) {
			Xiu8Application.instance().broadcastMessage(983043, "已达输入上限", null);
		} else {
			if (sd == null) {
				return;
			} else {
				// Width and height use the same dimension, so the icon is drawn square; a missing
				// drawable drops the click without any message.
				sd.setBounds(0, 0, VLResourceUtils.getDimen(2131099669), VLResourceUtils.getDimen(2131099669));
			}
			// The span covers the whole token so it shows as a single picture.
			ImageSpan span = new ImageSpan(sd, ImageSpan.ALIGN_BOTTOM);
			ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			input.append(ss);
		}
	}

	@Override
	public void onDeleteClick() {

		// Deletion goes through the field's own key handling, as a hardware backspace would,
		// instead of editing the text here.
		input.onKeyDown(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));// 删除正常文字和emoji表情

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivEmotion:
			// The panel is built on first use and appended after the inflated row, so with
			// vertical orientation it sits below it; showEmotionView and hideEmotionView change
			// nothing before this has run.
			if (emotionView == null) {
				emotionView = new EmotionView(getContext());
				emotionView.setonEmotionClick(this);
				addView(emotionView);
			}
			if (emotionShown) {
				hideEmotionView();
			} else {
				showEmotionView();
			}

			break;

		case R.id.viewOrigami:
			if (chatEditViewClickListener != null) {
				chatEditViewClickListener.onOrigami();
			}
			break;
		case R.id.ivSend:// 点击发送按钮：输入框没有内容时弹出礼物，有内容时发送
			if (chatEditViewClickListener != null) {
				// sendText is trimmed, so a field holding only spaces counts as empty and opens
				// the gift page.
				if (TextUtils.isEmpty(sendText)) {
					chatEditViewClickListener.onShowGiftPage();
				} else {
					sendChat();
				}
			}
			break;
		default:
			break;
		}
	}

	private ImageView emotionButton;

	private boolean emotionShown = false;

	private EmotionView emotionView;

	EditText input;

	ImageView ivSend;

	/**
	 * Trimmed copy of the field, refreshed by InputTextWatcher after each edit; it is only tested
	 * for emptiness, since sendChat sends the untrimmed field text.
	 */
	CharSequence sendText;

	Context context;

	private ChatEditViewClickListener chatEditViewClickListener;

	private ViewOrigami origami;

	private void bindListeners() {
		input.addTextChangedListener(new InputTextWatcher(this));
		input.setOnClickListener(new InputClickListener(this));
		input.setOnFocusChangeListener(new InputFocusListener(this));
		input.setOnEditorActionListener(new InputEditorActionListener(this));
	}

	private void initView(Context context) {
		this.context = context;
		setOrientation(VERTICAL);
		// Inflated with attachToRoot true, so root is this view and the children become its own;
		// these lookups must finish before bindListeners, which uses input.
		View root = LayoutInflater.from(getContext()).inflate(2130903224, this, true);
		emotionButton = (ImageView) root.findViewById(R.id.ivEmotion);
		input = (EditText) root.findViewById(R.id.edtMsg);
		origami = (ViewOrigami) root.findViewById(R.id.viewOrigami);
		ivSend = (ImageView) root.findViewById(R.id.ivSend);
		emotionButton.setOnClickListener(this);
		origami.setOnClickListener(this);
		ivSend.setOnClickListener(this);
		bindListeners();
		
	}

	/**
	 * 点击发送的时候，把输入内容交给监听器，然后将聊天内容置空
	 */
	final void sendChat() {
		
		if (null != chatEditViewClickListener) {
			chatEditViewClickListener.onSendChat(input.getText().toString());
		}
		// Clearing the field fires afterTextChanged, so sendText becomes empty and the next send
		// tap opens the gift page until more is typed.
		input.setText("");
		if (chatEditViewClickListener != null) {
			chatEditViewClickListener.onHideKeyboard();
		}
	}

	public EditText getInput() {
		return input;
	}

	public ImageView getIvSend() {
		return ivSend;
	}

	public ViewOrigami getViewOrigami() {
		return origami;
	}

	public void hideEmotionView() {
		// Acts only once the panel exists and is visible, so calls from the click and focus
		// listeners while it is hidden change nothing.
		if (emotionView != null && emotionView.getVisibility() == View.VISIBLE) {
			emotionView.setVisibility(View.GONE);
			emotionShown = false;
		}
	}

	public void reChat() {// 重置聊天状态
		emotionButton.setClickable(true);
		input.clearFocus();
		input.setEnabled(true);
		input.setFocusable(true);
		input.setFocusableInTouchMode(true);
		input.setText("");
	}

	public void setChatEditViewClickListener(ChatEditViewClickListener listener) {
		chatEditViewClickListener = listener;
	}

	/**
	 * Blocks emoji and typing but leaves any typed text in place; reChat restores the clickable,
	 * enabled and focus settings and empties the field.
	 */
	public void setMute() {
		emotionButton.setClickable(false);
		input.clearFocus();
		input.setEnabled(false);
		input.setFocusable(false);
		input.setHint("您被禁言了");
	}

	public void showEmotionView() {
		if (emotionView != null) {
			// The keyboard is asked to close before the panel appears, so the two are not shown
			// together.
			if (null != chatEditViewClickListener) {
				chatEditViewClickListener.onHideKeyboard();
			}
			emotionView.setVisibility(View.VISIBLE);
			emotionShown = true;
		}
	}

	/** 输入框内容变了：记下要发送的文字 */
	static class InputTextWatcher implements TextWatcher {
		private final ChatEditView view;

		InputTextWatcher(ChatEditView view) {
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			view.sendText = s.toString().trim();
		}
	}

	/** 点输入框：收起表情面板，让键盘出来 */
	static class InputClickListener implements View.OnClickListener {
		private final ChatEditView view;

		InputClickListener(ChatEditView view) {
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			view.hideEmotionView();
		}
	}

	/** 输入框得到焦点：同上 */
	static class InputFocusListener implements View.OnFocusChangeListener {
		private final ChatEditView view;

		InputFocusListener(ChatEditView view) {
			this.view = view;
		}

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus)
				view.hideEmotionView();
		}
	}

	/** 键盘上的发送（或回车）：有内容就发出去 */
	static class InputEditorActionListener implements TextView.OnEditorActionListener {
		private final ChatEditView view;

		InputEditorActionListener(ChatEditView view) {
			this.view = view;
		}

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Anything other than the IME send action or an Enter key event returns false, so the
			// field handles it normally.
			if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER))
				return false;
			if (!TextUtils.isEmpty(view.sendText))
				view.sendChat();
			// The action is reported as handled even when there is nothing to send.
			return true;
		}
	}

	/**
	 * Callbacks through which the bar hands work to its owner: onSendChat gets the raw field text,
	 * and onHideKeyboard is called after a send and before the emoji panel shows.
	 */
	public interface ChatEditViewClickListener {
		void onSendChat(String text);

		void onOrigami();

		void onShowGiftPage();

		void onHideKeyboard();
	}
}
