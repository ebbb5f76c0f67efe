/*
 * Renders one group's NewGift items as GridView cells, showing the name, the price or held amount,
 * the icon, and a background that marks the selected gift. The selected goods id is fixed at
 * construction, so showing a new selection takes a new adapter, which GiftRoomAdapter creates on
 * each of its getView calls. Icons load through the shared ImageLoader with options built once in
 * the constructor.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;
import com.rensano.android.bean.NewGift;

import java.util.List;

/**
 * 礼物 GridView Adapter
 * 
 */
public class GiftItemAdapter extends BaseAdapter {
	private Context context;
	private List<NewGift> gifts;
	/**
	 * Goods id of the highlighted gift; 0 or less means nothing is selected.
	 */
	private int selectedId;
	DisplayImageOptions displayOptions;

	public GiftItemAdapter(Context context, List<NewGift> gifts, int selectId) {
		this.context = context;
		this.gifts = gifts;
		this.selectedId = selectId;
		displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.resetViewBeforeLoading(true).delayBeforeLoading(150)
				.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(2130837696)
				.showImageForEmptyUri(2130837696).build();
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
		GiftItemViewHolder holder = null;
		NewGift item = gifts.get(position);
		if (convertView == null) {
			holder = new GiftItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					2130903113, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.gift_icon);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.gift_text);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.gift_item_price);
			holder.background = (FrameLayout) convertView
					.findViewById(R.id.gift_item_bg);
			holder.countText = (TextView) convertView
					.findViewById(R.id.gift_count);
			convertView.setTag(holder);
		} else {
			holder = (GiftItemViewHolder) convertView.getTag();
		}
		/*
		 * 选中的礼物改变背景颜色，突出显示效果
		 */
		if (selectedId > 0) {
			// Goods ids arrive as strings and are parsed here, so a non-numeric id throws
			// NumberFormatException.
			if (selectedId == Integer.parseInt(item.getGoodsId())) {
				// Goods id 3 keeps the normal background even when it is selected.
				if (selectedId != 3) {
					holder.background
							.setBackgroundResource(2130837642);
				} else {
					holder.background
							.setBackgroundResource(2130837641);
				}
			} else {
				holder.background.setBackgroundResource(2130837641);
			}
		} else {
			holder.background.setBackgroundResource(2130837641);
		}
		/*
		 * 设置物品的数量
		 */
		if (!TextUtils.isEmpty(item.getAmount())) {
			holder.countText.setVisibility(View.VISIBLE);
			// Counts above 99 are capped in the text: an amount of "150" shows "99+", while "99"
			// shows as is.
			if (Integer.parseInt(item.getAmount()) > 99) {
				holder.countText.setText("99+");
			} else {
				holder.countText.setText(item.getAmount());
			}
		} else {
			holder.countText.setVisibility(View.GONE);
		}
		holder.nameText.setText(item.getTitle());
		// Price and amount are shown exclusively: an item with an amount hides its price but keeps
		// the space with INVISIBLE, and an item without one shows its gold cost with the currency
		// suffix.
		if (!TextUtils.isEmpty(item.getAmount())) {
			holder.priceText.setVisibility(View.INVISIBLE);
		} else {
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(item.getGold() + "币");
		}
		// Goods id 3 uses a local drawable; cancelling any pending load first stops an earlier
		// download for a recycled cell from overwriting it.
		if ("3".equals(item.getGoodsId())) {
			ImageLoader.getInstance().cancelDisplayTask(holder.icon);
			holder.icon.setImageResource(2130837637);
		} else {
			// Other gifts load from a fixed goods image prefix plus the item's big image path.
			ImageLoader.getInstance().displayImage("http://image.cache.example/goods/" + item.getBigUrl(),
					holder.icon, displayOptions);
		}
		return convertView;
	}

}
