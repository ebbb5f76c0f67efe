/*
 * Lists gift ranking rows for the live room, one GiftRank per row, each with a position badge and
 * a goods image. When the amount is positive, the row also shows the user's level, nickname and
 * ID. When the amount is zero or less, the row tints the goods image, shows a level 0 icon, and
 * hides the nickname and ID. Child views are cached in a ViewHolder stored as the row's tag.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rensano.android.R;
import com.rensano.android.bean.GiftRank;
import com.rensano.android.utils.DrawableResourceUtils;

import java.util.ArrayList;

/**
 * 直播间 礼物列表 Adapter
 */
public class GiftListItemAdapter extends BaseAdapter {

	/**
	 * Twenty rank badges indexed by row position, so the list is expected to hold at most twenty
	 * entries.
	 */
	private int[] rankIcons = { 2130837616, 2130837812, 2130837835,
			2130837635, 2130837611, 2130837825, 2130837822, 2130837604,
			2130837754, 2130837834, 2130837605, 2130837840, 2130837836,
			2130837636, 2130837610, 2130837824, 2130837821, 2130837603,
			2130837753, 2130837841 };

	DisplayImageOptions displayOptions;

	private Context context;
	private ArrayList<GiftRank> ranks;
	private int type;

	public GiftListItemAdapter(Context context, ArrayList<GiftRank> ranks,
			int type) {
		this.context = context;
		this.ranks = ranks;

		this.type = type;
	}

	@Override
	public int getCount() {
		return ranks.size();
	}

	@Override
	public Object getItem(int position) {
		return ranks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		GiftRank item = ranks.get(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					2130903077, null);
			holder.rankIcon = (ImageView) convertView
					.findViewById(R.id.anchor_item_rank);
			holder.goodsImage = (ImageView) convertView
					.findViewById(2131362065);
			holder.nickText = (TextView) convertView
					.findViewById(2131362066);
			holder.idText = (TextView) convertView
					.findViewById(2131362067);
			holder.levelIcon = (ImageView) convertView
					.findViewById(2131362068);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.rankIcon.setImageResource(rankIcons[position]);
		// A positive amount means the row has a ranked user; both texts are set VISIBLE again here
		// because a recycled row may have had them hidden by the else branch.
		if (item.getAmount() > 0) {
			holder.idText.setVisibility(View.VISIBLE);
			holder.nickText.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(
					"http://image.cache.example/goods/" + item.getGoodUrl(),
					holder.goodsImage, displayOptions);

			int num = item.getNum();
			// An amount below the item's num uses one tint and an amount at or above it uses
			// another: with num 10, amount 7 gets the first tint and amount 10 the second. The
			// filter is set on every pass because recycled rows keep their old one.
			if (item.getAmount() < num) {
				holder.goodsImage
						.setColorFilter(context.getResources().getColor(
								2131099702));
				ImageLoader.getInstance().displayImage(
						"http://image.cache.example/goods/" + item.getGoodUrl(),
						holder.goodsImage, displayOptions);
			} else {
				holder.goodsImage
						.setColorFilter(context.getResources().getColor(
								2131099648));
				ImageLoader.getInstance().displayImage(
						"http://image.cache.example/goods/" + item.getGoodUrl(),
						holder.goodsImage, displayOptions);
			}
			holder.levelIcon.setImageResource(DrawableResourceUtils
					.getHostLevel(item.getLevel() + ""));
			holder.nickText.setText(item.getNick());
			// A cool number of 0 means none is set, so the user id is shown instead.
			if (0 != item.getCoolNum()) {
				holder.idText.setText("ID:" + item.getCoolNum());
			} else {
				holder.idText.setText("ID:" + item.getUserId());
			}
		} else {
			// With no amount the goods image still shows, with the same tint as an amount below
			// num.
			holder.goodsImage.setColorFilter(context.getResources().getColor(
					2131099702));
			ImageLoader.getInstance().displayImage(
					"http://image.cache.example/goods/" + item.getGoodUrl(),
					holder.goodsImage, displayOptions);
			holder.levelIcon.setImageResource(DrawableResourceUtils
					.getHostLevel("0"));
			holder.idText.setVisibility(View.GONE);
			holder.nickText.setVisibility(View.GONE);

		}

		return convertView;
	}

	public class ViewHolder {
		ImageView rankIcon;
		ImageView goodsImage;
		TextView nickText;
		ImageView levelIcon;
		TextView idText;
	}

}
