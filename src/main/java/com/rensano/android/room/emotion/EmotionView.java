package com.rensano.android.room.emotion;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.frame.ui.VLPagerView;
import com.rensano.android.R;

@SuppressLint("InflateParams")
public class EmotionView extends LinearLayout {
	VLPagerView pagerView;
	RadioGroup tabGroup;
	int pageIndex;
	private View contentView;
	onEmotionClick emotionClickListener;
	
	public EmotionView(Context context){
		super(context);
		init(context);
	}
	
	public EmotionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	};
	
	private void init(Context context){
		contentView = LayoutInflater.from(context).inflate(R.layout.room_inputbox_emot_layout, null);
		addView(contentView);
		pagerView = (VLPagerView) contentView.findViewById(R.id.room_emotion_page_view);
		tabGroup = (RadioGroup) contentView.findViewById(R.id.room_emotion_page_group);
		setEmotion(context);
	}
	
	private void setEmotion(Context context){
		// Three pages of 20 give 60 slots for the 54 emoticons, so the last 6 cells of page 3 stay
		// empty.
		View[] pagers = new View[3];
		for(int i = 0; i < 3; i++){
			// The context is cast to Activity, so this view must be built with an Activity context
			// or it throws ClassCastException.
			GridView page = (GridView) ((Activity)context).getLayoutInflater().inflate(R.layout.room_grid_emotion_layout, null);
			page.setAdapter(new EmotionAdapter(context, i));
			page.setOnItemClickListener(new EmotionItemClickListener(this));
			if (i < 6) {
				pagers[i] = page;
			}
		}
		pagerView.setPagers(pagers);
		pagerView.setListener(new EmotionPagerListener(this));
		tabGroup.setOnCheckedChangeListener(new EmotionTabCheckListener(this));
		((RadioButton) tabGroup.getChildAt(0)).setChecked(true);
	}
	
	public void setonEmotionClick(onEmotionClick listener){
		emotionClickListener = listener;
	}

	/**
	 * 表情监听器
	 */
	public interface onEmotionClick {

		/**
		 * 表情被点击
		 * 
		 * @param content
		 * @param drawableIndex
		 */
		public void onEmotionItemClick(String content, int drawableIndex);

		/**
		 * 删除按钮点击
		 */
		public void onDeleteClick();
	}
}
