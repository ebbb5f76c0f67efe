/*
 * Builds the emoji panel: three swipeable grid pages with radio-button dots, reporting taps to an
 * onEmotionClick listener. The pager and the dot group keep each other in step through pageIndex,
 * which both of their listeners update. The item click listener reads pageIndex to turn a cell
 * position into an emoji index. The listener set with setonEmotionClick may be left null, in which
 * case taps are ignored.
 */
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
import android.widget.AdapterView;
import com.rensano.android.room.DrawableResourceUtils;

@SuppressLint("InflateParams")
public class EmotionView extends LinearLayout {
	VLPagerView pagerView;
	RadioGroup tabGroup;
	/**
	 * Page currently shown, shared by the three listener classes below.
	 */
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
		View[] pagers = new View[3];
		for(int i = 0; i < 3; i++){
			// The cast means the context given to the constructor must be an Activity.
			GridView page = (GridView) ((Activity)context).getLayoutInflater().inflate(R.layout.room_grid_emotion_layout, null);
			page.setAdapter(new EmotionAdapter(context, i));
			// All pages share one kind of click listener with no page number of its own, so the
			// emoji index depends on pageIndex rather than on which grid was tapped.
			page.setOnItemClickListener(new EmotionItemClickListener(this));
			if (i < 6) {
				pagers[i] = page;
			}
		}
		pagerView.setPagers(pagers);
		pagerView.setListener(new EmotionPagerListener(this));
		// Checking the first dot afterwards fires this listener, but pageIndex is still 0, so the
		// pager does not scroll.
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

	/** 点表情：第 20 格是删除键，其余按页算出表情序号，把名字和图标交给监听者 */
	static class EmotionItemClickListener implements AdapterView.OnItemClickListener {
		private final EmotionView view;

		EmotionItemClickListener(EmotionView view) {
			this.view = view;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
			if (view.emotionClickListener == null)
				return;
			if (position == 20) {
				view.emotionClickListener.onDeleteClick();
				return;
			}
			// On page 1, position 5 gives index 25; indices of 54 and above are blank cells and
			// are ignored.
			int index = view.pageIndex * 20 + position;
			if (index < 54)
				view.emotionClickListener.onEmotionItemClick(DrawableResourceUtils.getEmotionName(index),
						DrawableResourceUtils.getEmotion(index));
		}
	}

	/** 翻页：记下页码，并勾上对应的小圆点 */
	static class EmotionPagerListener implements VLPagerView.VLPageViewListener {
		private final EmotionView view;

		EmotionPagerListener(EmotionView view) {
			this.view = view;
		}

		@Override
		public void onPageChanged(int page) {
			// pageIndex is set before the dot is checked, so the tab listener then sees no change
			// and does not scroll the pager a second time.
			view.pageIndex = page;
			View tab = view.tabGroup.getChildAt(page);
			if (tab instanceof RadioButton)
				((RadioButton) tab).setChecked(true);
		}
	}

	/** 点小圆点：翻到对应的页 */
	static class EmotionTabCheckListener implements RadioGroup.OnCheckedChangeListener {
		private final EmotionView view;

		EmotionTabCheckListener(EmotionView view) {
			this.view = view;
		}

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The checked button's child position is the page number; it is -1 when the id is not
			// a direct child.
			int page = group.indexOfChild(group.findViewById(checkedId));
			if (page >= 0 && page != view.pageIndex) {
				view.pageIndex = page;
				view.pagerView.setCurrentPage(page, true);
			}
		}
	}
}
