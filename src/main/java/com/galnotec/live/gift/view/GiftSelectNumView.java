/*
 * Shows a popup list of GiftSelectBean entries and reports the one the user taps. The constructor
 * inflates the layout, sizes and configures the popup, and attaches the inner adapter to the
 * ListView. The adapter and the click handler both read the same gifts field, so row position N
 * always refers to gifts.get(N). A tap passes that entry to the listener set through setListener
 * and then closes the popup.
 */
package com.galnotec.live.gift.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.gift.bean.GiftSelectBean;
import com.rensano.android.activity.R;

import java.util.ArrayList;

public class GiftSelectNumView extends PopupWindow {

	/**
	 * Held by reference and read on every adapter call, so getCount and getView always describe
	 * this same list.
	 */
	private ArrayList<GiftSelectBean> gifts;
	private ListView listView;
	private Context context;
	private GiftSelectAdapter adapter;
	private SelectGiftNumListener listener;

	/**
	 * Can be set after construction; until it is non-null, row taps neither report anything nor
	 * close the popup.
	 */
	public void setListener(SelectGiftNumListener listener) {
		this.listener = listener;
	}

	private View rootView;

	public GiftSelectNumView(Context context, ArrayList<GiftSelectBean> gifts) {
		super();
		this.gifts = gifts;
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(R.layout.pop_gift_select_view, null);
		listView = (ListView) rootView.findViewById(R.id.select_menu_listview);
		// The popup is five twelfths of the screen width. For example, 1080 px gives 1080*5/12 =
		// 450 px, and multiplying first means integer division truncates only once.
		this.setWidth(VLDensityUtils.getScreenWidth() * 5 / 12);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// An empty background together with outside-touchable and focusable lets a touch outside
		// the popup dismiss it.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setContentView(rootView);

		adapter = new GiftSelectAdapter();
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				NBSEventTraceEngine.onItemClickEnter(view, position, this);
				// dismiss sits inside the null check, so with no listener set the popup stays open
				// after a tap.
				if (listener != null) {
					listener.onGiftNumSelected(gifts.get(position));
					dismiss();
				}
				NBSEventTraceEngine.onItemClickExit();
			}
		});
	}

	public interface SelectGiftNumListener {
		void onGiftNumSelected(GiftSelectBean gift);
	}

	/**
	 * Caches a row's three text views on the row through setTag, so recycled rows skip
	 * findViewById.
	 */
	class ViewHolder {
		TextView nameText;
		TextView numText;
		TextView  holderText;
	}

	class GiftSelectAdapter extends BaseAdapter {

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

		/**
		 * Reuses convertView when one is given and reads its cached holder. Every visibility and
		 * colour is set in both branches because a recycled row keeps whatever the previous row
		 * left.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GiftSelectBean gift = gifts.get(position);
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.pop_gift_select_num_item, null);
				holder.numText = (TextView) convertView.findViewById(R.id.gift_select_num_tv);
				holder.nameText = (TextView) convertView.findViewById(R.id.gift_select_name_tv);
				holder.holderText = (TextView)convertView.findViewById(R.id.tv_holder);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// An empty number hides the number text entirely instead of showing blank space.
			if (!VLTextUtils.isEmpty(gift.getGiftNumber())) {
				holder.numText.setText(gift.getGiftNumber());
				holder.numText.setVisibility(View.VISIBLE);
			} else {
				holder.numText.setVisibility(View.GONE);
			}

			// Only the last entry shows the holder text and a black name. For example, with 4
			// entries only position 3 does; every other row gets the grey 0xff7c7c7c name.
			if(position == gifts.size() - 1){
				holder.holderText.setVisibility(View.VISIBLE);
				holder.nameText.setTextColor(Color.BLACK);
			}else{
				holder.holderText.setVisibility(View.GONE);
				holder.nameText.setTextColor(0xff7c7c7c);
			}
			holder.nameText.setText(gift.getGiftMeaning());
			return convertView;
		}



	}



}
