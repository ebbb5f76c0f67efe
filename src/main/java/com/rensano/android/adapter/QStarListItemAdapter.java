/*
 * Lists gift ranking entries. Each row shows a fixed gift icon chosen by position and the gift
 * picture loaded by the shared ImageLoader. When the gift has an amount, the row also shows a
 * level icon, nickname and ID. Rows are reused through a ViewHolder kept in the view's tag.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;
import com.rensano.android.bean.GiftRank;
import com.rensano.android.utils.DrawableResourceUtils;

import java.util.ArrayList;

public class QStarListItemAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<GiftRank> gifts;
	DisplayImageOptions displayOptions;
	private int size;
	// drawable ids, one icon per list position
	private int[] giftIcons = {2130837616, 2130837812, 2130837835, 2130837635, 2130837611, 2130837825, 2130837822, 2130837604
			, 2130837754, 2130837834, 2130837605, 2130837840, 2130837836, 2130837636, 2130837610, 2130837824, 2130837821
			, 2130837603, 2130837753, 2130837841};

	public QStarListItemAdapter(Context context,ArrayList<GiftRank> gifts, int size) {
		this.context = context;
		this.gifts = gifts;
		this.size = size;
		this.displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(true).resetViewBeforeLoading(true)
		.delayBeforeLoading(150).imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnLoading(R.drawable.res_avatar_defaut)
		.showImageForEmptyUri(R.drawable.res_avatar_defaut)
		.build();
	}
	
	@Override
	public int getCount() {
		return gifts.size();
	}
	
	@Override
	public Object getItem(int position) {
		return gifts.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override  
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftRank gift = gifts.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.view_qstarlist_item, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.itemIcon);
			holder.avatar = (ImageView) convertView.findViewById(R.id.itemAvatar);
			holder.nickName = (TextView) convertView.findViewById(R.id.itemName);
			
			
			holder.levelIcon = (ImageView) convertView.findViewById(R.id.itemUserLevelSrc);
			holder.idText = (TextView) convertView.findViewById(R.id.itemId);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		// giftIcons is indexed by position, so positions must stay below its 20 entries; a longer
		// list throws ArrayIndexOutOfBoundsException here.
		holder.icon.setImageResource(giftIcons[position]);
		// Rows are recycled, so this branch must set idText and nickName back to VISIBLE after
		// another entry may have hidden them.
		if (gift.getAmount()>0) {
			holder.idText.setVisibility(View.VISIBLE);
			holder.nickName.setVisibility(View.VISIBLE);
			int num = gift.getNum();
			// An amount below the gift's num applies a gray colour filter to the picture, and
			// meeting it applies a dark one; for example, amount 3 with num 5 gives gray. Both
			// branches load the same image from a fixed path prefix plus getGoodUrl.
			if (gift.getAmount()<num) {
				holder.avatar.setColorFilter(context.getResources().getColor(R.color.gray_bbb));
				ImageLoader.getInstance().displayImage("http://img.example/goods/"+gift.getGoodUrl(), holder.avatar, displayOptions);
			} else {
				holder.avatar.setColorFilter(context.getResources().getColor(R.color.black_333));
				ImageLoader.getInstance().displayImage("http://img.example/goods/"+gift.getGoodUrl(), holder.avatar, displayOptions);
			}
			// The numeric level is turned into a string, because
			// DrawableResourceUtils.getHostLevel takes a string.
			holder.levelIcon.setImageResource(DrawableResourceUtils.getHostLevel(gift.getLevel()+""));
			holder.nickName.setText(gift.getNick());
			// The ID shown prefers a non-zero coolNum, then a non-zero userId, and is cleared
			// otherwise, so a recycled row never shows the previous entry's ID.
			if(0L != gift.getCoolNum()){
				holder.idText.setText("ID:"+gift.getCoolNum());
			}
			else if(gift.getUserId() != 0){
				holder.idText.setText("ID:"+gift.getUserId());
			}
			else {
				holder.idText.setText("");
			}
		} else {
			// An entry with no positive amount shows the gray picture and the level-0 icon, and
			// hides the name and ID.
			holder.avatar.setColorFilter(context.getResources().getColor(R.color.gray_bbb));
			ImageLoader.getInstance().displayImage("http://img.example/goods/"+gift.getGoodUrl(), holder.avatar, displayOptions);
			holder.levelIcon.setImageResource(DrawableResourceUtils.getHostLevel("0"));
			holder.idText.setVisibility(View.GONE);
			holder.nickName.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Holds a row's views so getView skips findViewById on recycled rows; the adapter reference is
	 * set once in the constructor and never changed.
	 */
	public static class ViewHolder
	{

		ImageView icon;
		ImageView avatar;
		ImageView levelIcon;
		TextView nickName;
		TextView idText;
		final QStarListItemAdapter adapter;

		public ViewHolder(QStarListItemAdapter adapter)
		{
			this.adapter = adapter;
		}

	}
}
