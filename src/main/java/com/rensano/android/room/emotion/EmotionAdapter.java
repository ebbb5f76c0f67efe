/*
 * Fills one page of the emoji grid with 21 cells. The first 20 cells show consecutive emojis
 * starting at page × 20, and the last cell is the delete key. The page number is fixed at
 * construction, and a cell whose index reaches size is left blank.
 */
package com.rensano.android.room.emotion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rensano.android.R;
import com.rensano.android.room.DrawableResourceUtils;

@SuppressLint("InflateParams")
public class EmotionAdapter extends BaseAdapter {

	public Context context;
	/**
	 * Count of emojis; an index at or above it gets no image.
	 */
	public int size = 54;
	private int page;

	public EmotionAdapter(Context context, int page) {
		this.context = context;
		this.page = page;
	}

	@Override
	public int getCount() {
		return 21;
	}

	@Override
	public String getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.room_inputbox_emot_item, null);
		}
		ImageView emotion_item = (ImageView) convertView.findViewById(R.id.room_inputbox_emot_item_iv);

		// On page 2, position 13 gives 53 and is drawn, while position 14 gives 54 and is blank.
		if (position == 20) {
			emotion_item.setImageResource(R.drawable.room_inputbox_delete_bt_normal);
		} else {
			int emotionIndex = page * 20 + position;
			if (emotionIndex < size) {
				emotion_item.setImageResource(DrawableResourceUtils.getEmotion(emotionIndex));
			} else {
				emotion_item.setImageDrawable(null);
			}
		}

		return convertView;
	}

}
