/*
 * Lays out one chat message, made of text and images, across up to four horizontal rows inside a
 * vertical container, wrapping when a row runs out of width. mLine picks the current row through
 * caseView, mLineWidth counts the pixels already used on it, and mSwidth is the usable width taken
 * once in init. Each add method checks the remaining width and either places the piece on the
 * current row or attaches the next row, resets the used width and retries; text that does not fit
 * is split at the longest prefix that does. Clicks on user names are forwarded to an
 * onChatViewClick listener.
 */
package com.rensano.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensano.android.bean.RoomUser;
import com.rensano.android.ui.interfaces.onChatViewClick;
import com.rensano.android.utils.DensityUtils;

public class ChatMeaaageView extends LinearLayout {
	/**
	 * 聊天布局label
	 */
	public Context mContext;
	/**
	 * linearlayout的数目
	 */
	public int mLine;
	/**
	 * 每一行已占用的宽度
	 */
	public int mLineWidth;
	/**
	 * 容器的宽度
	 */
	public int mSwidth;

	/**
	 * LinearLayout*5
	 */
	public LinearLayout linear, linear1, linear2, linear3, linear4;
	
	onChatViewClick chatClickListener;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public ChatMeaaageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}
	public ChatMeaaageView(Context context) {
		super(context);
		this.mContext = context;
		init();
	}
	/**
	 * 测量UnSpecified模式
	 * 
	 * @param view
	 */
	private void measureUnspecified(View view) {
		// Measures with no constraint so the view reports its natural width, which is then added
		// to the current row's used width.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		mLineWidth += view.getMeasuredWidth();
	}

	/**
	 * 测量Exactly模式
	 * 
	 * @param view
	 */
	private void measureExactly(View view) {
		// Uses the view's own layout-param width and height as exact sizes, so the width added
		// equals the width the caller passed.
		view.measure(MeasureSpec.makeMeasureSpec(view.getLayoutParams().width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(view.getLayoutParams().height, MeasureSpec.EXACTLY));
		mLineWidth += view.getMeasuredWidth();
	}

	/**
	 * 加入真正的ImageView
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 */
	public void addExactlyIamgeView(Bitmap bitmap, int width, int height) {
		// An item is placed when its width is strictly less than the room left, when the row is
		// empty, or on the last row. Otherwise the next row is attached, the used width resets to
		// 0, and placement is retried there.
		if (width < mSwidth - mLineWidth || mLineWidth == 0 || mLine >= 3) {
			ImageView imageview = new ImageView(mContext);
			imageview.setLayoutParams(new LinearLayout.LayoutParams(width,
					height));
			imageview.setImageBitmap(bitmap);
			// 设为像素级的模式
			measureExactly(imageview);
			caseView().addView(imageview);
		} else {
			// Attaching the next row here keeps rows in order; the retry then sees mLineWidth 0
			// and places the image.
			mLine++;
			linear.addView(caseView());
			mLineWidth = 0;
			addExactlyIamgeView(bitmap, width, height);
		}
	}

	/**
	 * 加入带@操作的内容
	 * 
	 * @param mRoomUser
	 *            用户roomUser对象，用于获取id
	 * @param color
	 *            字体颜色
	 * @param textSize
	 *            字体大小
	 */
	public void addTextView(RoomUser mRoomUser, int color, int textSize) {
		// The user's getUnn text is split like plain text, but only the pieces built in this
		// method can get the click listener.
		String text = mRoomUser.getUnn();
		// 建立一个字体
		TextView textview = new TextView(mContext);
		// 字体大小
		textview.setTextSize(textSize);
		textview.setIncludeFontPadding(false); // 文字的上下空隙
		// A probe TextView with the same text size measures the width; text color does not affect
		// it.
		int width = (int) Layout.getDesiredWidth(text, 0, text.length(),
				textview.getPaint());
		// 如果文字过多，无法存到一行，使用截断取出相应的值大小在放进去
		if (width >= mSwidth - mLineWidth) {
			// 获取中间截断值
			int lastCutIndex = 0; // 截断List用的一个index标志下
			int length = text.length();
			// Scans from the longest prefix down: with 600 px usable and 450 used, 150 remain, and
			// if the first 7 characters measure 140 px the cut falls at 7 and the rest goes to the
			// next row. If no prefix of one or more characters fits, lastCutIndex stays 0, an
			// empty view is added and the whole text moves on.
			for (int j = length - 1; j > 0; j--) {
				width = (int) Layout.getDesiredWidth(text, 0, j,
						textview.getPaint());
				// 如果需要截断放入框架内
				if (width < mSwidth - mLineWidth) {
					lastCutIndex = j;
					break;// 找到截断地点，退出员环
				}
			}
			// 截断View
			TextView mTextView = new TextView(mContext);
			mTextView.setTextColor(color);
			mTextView.setTextSize(textSize);// 字体大小
			mTextView.setSingleLine();// 必须加上
			mTextView.setIncludeFontPadding(false); // 文字的上下空隙
			mTextView.setText(text.substring(0, lastCutIndex));
			mTextView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			caseView().addView(mTextView);
			// 给个onclick
			if (!TextUtils.isEmpty(mRoomUser.getUid())) {
				setonClickListener(mTextView, mRoomUser);
			}
			measureUnspecified(mTextView);
			// On the fourth row mLine stays at 3, and resetting mLineWidth lets the rest continue
			// on that same row.
			if (mLine < 3) {
				mLine++;
				linear.addView(caseView());
			}
			// The tail that follows is passed as a String, so it goes to the plain-text overload
			// and gets no click listener.
			mLineWidth = 0;

			// 截断部分做递归 尾部那部分如果还是同样长度，也要有新的一行，如果屏幕不够显示，则又要截半次，反复次数（直到填入到框架内）
			addTextView(text.substring(lastCutIndex), color, textSize);
		} else {
			TextView mTextView = new TextView(mContext);
			mTextView.setTextColor(color);
			mTextView.setTextSize(textSize);// 字体大小
			mTextView.setSingleLine();// 必须加上
			mTextView.setIncludeFontPadding(false); // 文字的上下空隙
			mTextView.setText(text);
			mTextView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			caseView().addView(mTextView);
			// Text that fits gets a click listener only when the user has a non-empty uid.
			if (!TextUtils.isEmpty(mRoomUser.getUid())) {
				setonClickListener(mTextView, mRoomUser);
			}
			measureUnspecified(mTextView);

		}
	}

	/**
	 * 加入文字内容 需要传进字体颜色，文字大小
	 * 
	 * @param text
	 * @param color
	 * @param textSize
	 */
	public void addTextView(String text, int color, int textSize) {
		// 建立一个字体
		TextView textview = new TextView(mContext);
		// 字体大小
		textview.setTextSize(textSize);
		textview.setIncludeFontPadding(false); // 文字的上下空隙
		// Same splitting as the RoomUser overload, without any click handling.
		int width = (int) Layout.getDesiredWidth(text, 0, text.length(),
				textview.getPaint());
		// 如果文字过多，无法存到一行，使用截断取出相应的值大小在放进去
		if (width >= mSwidth - mLineWidth) {
			// 获取中间截断值
			int lastCutIndex = 0; // 截断List用的一个index标志下
			int length = text.length();
			for (int j = length - 1; j > 0; j--) {
				width = (int) Layout.getDesiredWidth(text, 0, j,
						textview.getPaint());
				// 如果需要截断放入框架内
				if (width < mSwidth - mLineWidth) {
					lastCutIndex = j;
					break;// 找到截断地点，退出员环
				}
			}
			// 截断View
			TextView mTextView = new TextView(mContext);
			mTextView.setTextColor(color);
			mTextView.setTextSize(textSize);// 字体大小
			mTextView.setSingleLine();// 必须加上
			mTextView.setIncludeFontPadding(false); // 文字的上下空隙
			mTextView.setText(text.substring(0, lastCutIndex));
			mTextView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			caseView().addView(mTextView);
			measureUnspecified(mTextView);
			Log.d("width", mLineWidth + "");
			if (mLine < 3) {
				mLine++;
				linear.addView(caseView());
			}
			mLineWidth = 0;

			// 截断部分做递归 尾部那部分如果还是同样长度，也要有新的一行，如果屏幕不够显示，则又要截半次，反复次数（直到填入到框架内）
			addTextView(text.substring(lastCutIndex), color, textSize);
		} else {
			TextView mTextView = new TextView(mContext);
			mTextView.setTextColor(color);
			mTextView.setTextSize(textSize);// 字体大小
			mTextView.setSingleLine();// 必须加上
			mTextView.setIncludeFontPadding(false); // 文字的上下空隙
			mTextView.setText(text);
			mTextView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			measureUnspecified(mTextView);
			caseView().addView(mTextView);
		}
	}

	/**
	 * 加入非真正的ImageView
	 * 
	 * @param bitmap
	 * @param width
	 * @param height
	 */
	public void addUnSpecifiedIamgeView(Bitmap bitmap, int width, int height) {
		// Fit is judged on the width passed in, but the row advances by the view's unconstrained
		// measured width, which need not match it.
		if (width < mSwidth - mLineWidth || mLineWidth == 0 || mLine >= 3) {
			ImageView imageview = new ImageView(mContext);
			imageview.setLayoutParams(new LinearLayout.LayoutParams(width,
					height));
			imageview.setImageBitmap(bitmap);
			// 设为非像素级的模式
			measureUnspecified(imageview);
			caseView().addView(imageview);
		} else {
			mLine++;
			linear.addView(caseView());
			mLineWidth = 0;
			addUnSpecifiedIamgeView(bitmap, width, height);
		}
	}

	/**
	 * 判断当前应该放入哪个View里
	 * 
	 * @return
	 */
	public LinearLayout caseView() {
		LinearLayout mLinearLayout;
		// Rows 0 to 3 map to linear1 to linear4; any other value falls back to the outer vertical
		// container, though the add methods keep mLine at 3 or below.
		switch (mLine) {
		case 0:
			mLinearLayout = linear1;
			break;
		case 1:
			mLinearLayout = linear2;
			break;
		case 2:
			mLinearLayout = linear3;
			break;
		case 3:
			mLinearLayout = linear4;
			break;
		default:
			mLinearLayout = linear;
			break;
		}
		return mLinearLayout;
	}

	/**
	 * 获得可用的宽度（屏幕宽度减去60dp）
	 */
	public void getScreenWidth() {
		// Only init calls this here, so mSwidth keeps the screen width taken then, less 60 dp
		// converted to pixels.
		mSwidth = DensityUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 60.0F);
	}

	/**
	 * 初始化事件
	 */
	public void init() {
		linear = new LinearLayout(mContext);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linear.setLayoutParams(params);
		linear.setOrientation(LinearLayout.VERTICAL);
		// linear is this view's only direct child; the rows are placed inside it.
		addView(linear);
		// 初始化LL1
		linear1 = new LinearLayout(mContext);
		LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linear1.setLayoutParams(params1);
		linear1.setOrientation(LinearLayout.HORIZONTAL);
		// Each row gets 24 px of padding above and below.
		linear1.setPadding(0, 24, 0, 24);

		// 初始化LL2
		linear2 = new LinearLayout(mContext);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linear2.setLayoutParams(params2);
		linear2.setOrientation(LinearLayout.HORIZONTAL);
		linear2.setPadding(0, 24, 0, 24);
		// 初始化LL3
		linear3 = new LinearLayout(mContext);
		LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linear3.setLayoutParams(params3);
		linear3.setOrientation(LinearLayout.HORIZONTAL);
		linear3.setPadding(0, 24, 0, 24);
		// 初始化LL4
		linear4 = new LinearLayout(mContext);
		LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		linear4.setLayoutParams(params4);
		linear4.setOrientation(LinearLayout.HORIZONTAL);
		linear4.setPadding(0, 24, 0, 24);

		// Only the first row is attached now; the others are attached as mLine advances.
		linear.addView(linear1);

		getScreenWidth();
	}
	
	public void setonChatClick(onChatViewClick chatClickListener2){
		// The listener is read at click time, so it may be set after views have been added.
		this.chatClickListener = chatClickListener2;
	}
	public void setonClickListener(View view, RoomUser mRooMuser) {
		if (mRooMuser != null) {
			// The user is stored as the tag, and the click reads it back and passes
			// RoomUser.getUser of it to onChatMessageClick; a null user gives a system click
			// instead.
			view.setTag(mRooMuser);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(chatClickListener!=null){
						chatClickListener.onChatMessageClick(RoomUser.getUser((RoomUser) v.getTag()));
					}
				}
			});
		} else {
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if(chatClickListener!=null){
						chatClickListener.onChatSystemClick();
					}
				}
			});
		}

}
}
