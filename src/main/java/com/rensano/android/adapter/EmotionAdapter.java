/*
 * Fills one page of an emoticon grid: positions 0 to 19 hold emoticons for this page, and position
 * 20 holds a fixed drawable.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rensano.android.R;
import com.rensano.android.utils.DrawableResourceUtils;

/**
 * 表情 适配器
 * 
 */
public class EmotionAdapter extends BaseAdapter {
	/**
	 * Total emoticon count; slots at or past this index are left blank.
	 */
	public int size = 54;
	public Context context;
	private int page;

	public EmotionAdapter(Context context, int page) {
		this.context = context;
		this.page = page;
	}

	@Override
	public int getCount() {
		return 20 + 1;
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
			convertView = LayoutInflater.from(context).inflate(
					2130903068, null);
		}
		ImageView img = (ImageView) convertView.findViewById(R.id.emotion_item_img);
		if (position == 20)
			img.setImageResource(2130837886);
		else {
			// Maps the cell to a global emoticon index: on page 2, position 13 gives 2 * 20 + 13 =
			// 53, the last index under size, while position 14 gives 54 and is blanked.
			int pos = page * 20 + position;
			if (pos < size)
				img.setImageResource(DrawableResourceUtils.getEmotion(pos));
			else {
				// The drawable must be cleared because a recycled convertView may still show an
				// older image.
				img.setImageDrawable(null);
			}
		}
		return convertView;
	}

}
