/*
 * Binds a list of GiftBean to the cells of one grid page in the gift panel. getView reuses cells
 * through an ItemHolder stored as the view tag, then fills in the highlight, the count badge, the
 * title, the price and the icon from the bean. The origami gift takes its badge count from
 * GiftModel.mOrigamiNums and uses a local drawable instead of a loaded image. setSelected marks at
 * most one bean as selected and can trigger a redraw.
 */
package com.rensano.android.room.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;

import java.util.List;

public class GiftAdapter extends BaseAdapter {

	private Context mContext;
	private List<GiftBean> gifts;
	private Xiu8ImageLoaderModel imageLoader;
	private GiftModel giftModel;

	public GiftAdapter(Context context, List<GiftBean> gifts) {
		mContext = context;
		this.gifts = gifts;
		// Both models are looked up once per adapter. The gift model is then read on every bind,
		// so the origami badge shows the latest count.
		imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);
		giftModel = VLApplication.instance().getModel(GiftModel.class);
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
		GiftBean gift = gifts.get(position);

		// A recycled cell already carries its holder, so findViewById runs only when a new cell is
		// inflated.
		ItemHolder holder = null;
		if (convertView == null) {
			holder = new ItemHolder(this);
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_gift_view, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.gift_title);
			holder.priceText = (TextView) convertView.findViewById(R.id.price_text);
			holder.background = (FrameLayout) convertView.findViewById(R.id.background);
			holder.countText = (TextView)convertView.findViewById(R.id.gift_count_textView);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		
		if(gift.isSelected)
			holder.background.setBackgroundResource(R.drawable.gift_item_selected_background);
		else
			holder.background.setBackgroundResource(R.drawable.gift_item_background);

		
		// The badge is capped at two digits: a count of 150 shows "99+" and 42 shows "42". The
		// else branch below uses GONE to remove the badge for gifts with no stock.
		if(gift.id==GiftModel.GIFT_ID_ORIGAMINUMS)//折纸鹤
		{
			holder.countText.setVisibility(View.VISIBLE);
			if(giftModel.mOrigamiNums>99)
				holder.countText.setText("99+");
			else
				holder.countText.setText(giftModel.mOrigamiNums+"");
		}
		else if (gift.amount>0)
		{
			holder.countText.setVisibility(View.VISIBLE);
			if(gift.amount>99)
			{
				holder.countText.setText("99+");
			}
			else
			{
				holder.countText.setText(gift.amount+"");
			}
		}
		else 
		{
			holder.countText.setVisibility(View.GONE);
		}
		
		holder.titleText.setText(gift.title);
		
		// INVISIBLE keeps the price's space in the layout, so stocked cells and priced cells line
		// up. Otherwise the price shows gold followed by the coin suffix.
		if(gift.amount>0)
		{
			holder.priceText.setVisibility(View.INVISIBLE);
		}
		else
		{
			holder.priceText.setVisibility(View.VISIBLE);
			holder.priceText.setText(gift.gold+"币");
		}
		
		if(gift.id==GiftModel.GIFT_ID_ORIGAMINUMS)//折纸鹤
		{
			holder.icon.setImageResource(R.drawable.gift_icon);
		}
		else
		{
			imageLoader.displayImage(Xiu8ImageUrlUtils.getGiftUrl(gift.bigUrl), holder.icon);
		}
		
		return convertView;
	}
	
	/**
	 * An index outside the list, such as -1, clears every bean. With updateView false, the flags
	 * change but the grid shows them only on its next bind.
	 */
	public void setSelected(int index, boolean updateView){
		for(int i = 0; i < gifts.size(); i++) {
			if(i == index)
				gifts.get(i).isSelected = true;
			else 
				gifts.get(i).isSelected = false;
		}
		if(updateView)
			notifyDataSetChanged();
	}

	/** 一格礼物：图标、名字、价格、底色和数量角标 */
	static class ItemHolder {
		ImageView icon;
		TextView titleText;
		TextView priceText;
		FrameLayout background;
		TextView countText;

		ItemHolder(GiftAdapter adapter) {
		}
	}
}
