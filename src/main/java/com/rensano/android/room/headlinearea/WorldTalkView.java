/*
 * A broadcast line showing the sender's name, cut to six characters and followed by " : ", and the
 * message text with "/1:" emotion codes replaced by images. showContent uses GetExpressionIcon's
 * positions to copy the text between matches as colored text and to insert one drawable per match.
 * A click opens the broadcasting room unless rid is 0 or less, or that room is already open.
 */
package com.rensano.android.room.headlinearea;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.room.ChatMessage;
import com.rensano.android.utils.JsonParseUtils;
import com.rensano.android.utils.SpannableStringUtils;

import java.util.List;

import org.json.JSONObject;
import com.rensano.android.attention.HostBean;
import com.rensano.android.room.RoomActivity;
import com.rensano.android.room.RoomModel;

/**
 * @Description: 广播
 */
public class WorldTalkView extends RelativeLayout {

	/* 此标志位表示是否一个替换另外一个 */
	private boolean replaceCur;

	/* 布局 */
	private RelativeLayout clickLayout;

	/* 用户名 */
	private TextView nameText;

	/* 信息 */
	private TextView messageText;
	
	/* 标记 */	
	private TextView tagText;
	
	public WorldTalkView(Context context) {
		this(context, null);
	}

	public WorldTalkView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.gift_worldtalk_item, this, true);
		bindViews();
	}

	/* 绑定组件 */
	private void bindViews() {
		nameText = (TextView) findViewById(R.id.worldtalk_scrollTextView_name);
		messageText = (TextView) findViewById(R.id.worldtalk_scrollTextView_message);
		tagText=(TextView)findViewById(R.id.worldtalk_scrollTextView_tag);
		clickLayout = (RelativeLayout) findViewById(R.id.worldtalk_layout);

	}

	/* 显示信息 */
	@SuppressLint("SimpleDateFormat")
	private void showMessage(ChatMessage message) {

		/* 用户名 */
		String from = VLTextUtils.stringUnicodeEncode(message.fuo.unn);

		from=ControlStringLengthUtils.controlStringLength(from, ControlStringLengthUtils.SIX);

		nameText.setText(from + " : ");
		// The tag is always hidden for broadcasts.
		tagText.setVisibility(View.GONE);
		showContent(message.msg);
	}

	private void showContent(String str) {

		/* 富文本设置 */
		SpannableStringBuilder builder = new SpannableStringBuilder();

		/* 获取文本的表情的position及Id */
		List<JSONObject> list = GetExpressionIcon.getPosition(str);
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				JSONObject JO = list.get(i);

				/* 根据表情符号的位置进行字符串的拼接 */
				if (i == 0) {
					// The first segment runs from the start of the string to the first marker; for
					// the first match, indexF equals indexFAll.
					SpannableStringUtils.addColorText(builder,
							str.substring(0, JsonParseUtils.getInt(JO, "indexF", -1)));
				} else {
					/* 添加字符串的段落及表情符号的排列 */
					SpannableStringUtils.addColorText(
							builder,
							str.substring(
									JsonParseUtils.getInt(list.get(i - 1), "indexToAll", -1),
									JsonParseUtils.getInt(JO, "indexFAll", -1)));
				}

				// position holds the id from getEmotionId; if no drawable is found, the code's
				// characters are still skipped, with no image in their place.
				Drawable drawable = VLResourceUtils.getDrawable(JsonParseUtils.getInt(JO, "position", -1));
				if (drawable != null) {
					// The image is drawn as a square, emotion_size wide and high.
					SpannableStringUtils.addImage(builder, drawable, (int) Xiu8Application.instance().getResources()
							.getDimension(R.dimen.emotion_size),
							(int) Xiu8Application.instance().getResources().getDimension(R.dimen.emotion_size));
				}

				/* 最后一个字符串段落及表情符号的添加 */
				if (i == (list.size() - 1)) {
					// Adds the tail after the last match only when there is one. Example: "hi/1:a
					// ok" with a valid "a" gives "hi", an image, then " ok" from 5 to 9.
					if (JsonParseUtils.getInt(list.get(list.size() - 1), "indexToAll", -1) != str.length()) {
						SpannableStringUtils.addColorText(builder,
								str.substring(JsonParseUtils.getInt(list.get(list.size() - 1), "indexToAll", -1),
										str.length()));
					}
				}

			}
		} else {
			// With no emotion codes, the whole message becomes one colored text run.
			SpannableStringUtils.addColorText(builder, str);
		}
		messageText.setText(builder);

	}

	private void setOnClick(ChatMessage message) {
		clickLayout.setOnClickListener(new WorldTalkClickListener(this,message));
	}

	/**
	 * @return replaceCur
	 */
	public boolean isReplaceCur() {
		return replaceCur;
	}

	/**
	 * 
	 * @Title: setWorldTalkData
	 * @Description: 广播消息处理
	 * @param message
	 */
	public void setWorldTalkData(ChatMessage message) {

		// A null message leaves the view showing what it had.
		if (message != null) {
			showMessage(message);
			setOnClick(message);
		}

	}

	/** 点击广播：进入发广播的直播间（已在该直播间或没有房间号时不动） */
	static class WorldTalkClickListener implements View.OnClickListener {
		private final WorldTalkView view;
		private final ChatMessage message;

		WorldTalkClickListener(WorldTalkView view, ChatMessage message) {
			this.view = view;
			this.message = message;
		}

		@Override
		public void onClick(View v) {
			HostBean host = new HostBean();
			host.roomId = String.valueOf(message.rid);
			// An rid of 0 or less means there is no room to open, and the current room's own
			// broadcast does nothing.
			if (message.rid <= 0 || host.roomId.equals(Xiu8Application.instance().getModel(RoomModel.class).getRoomHostRoomId()))
				return;
			view.getContext().startActivity(RoomActivity.getStartIntent(view.getContext(), host));
		}
	}
}
