/*
 * Shows the user's numbers in a grid, one cell per MyCoolNumBean in the list it was given, with
 * price, number and a status button. Tapping the status button sends an on/off request through
 * CoolNumModel. On success it calls the RefreshDateListener so the owner reloads the list; on
 * failure it shows the error as a toast.
 */
package com.rensano.android.user.coolnum;

import android.widget.Toast;
import com.android.frame.VLAsyncHandler;
import com.rensano.android.app.Xiu8Application;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rensano.android.R;

import java.util.List;

public class MyCoolNumAdapter extends BaseAdapter {
    Context context;
	
	private List<MyCoolNumBean> beans;
	RefreshDateListener refreshListener;
	
	
	public MyCoolNumAdapter(Context context, List<MyCoolNumBean> beans) {
		super();
		this.context = context;
		this.beans = beans;
	}

	/**
	 * Status 2 gets one text, background and colour, and every other status gets the second set,
	 * so a cell's look follows the on/off state.
	 */
	private void bindItemView(ViewHolder holder, MyCoolNumBean bean) {
		holder.priceView.setText("秀币:"+bean.moneySale);
		holder.coolNumView.setText(bean.coolNumber+"");
		
		if (bean.status == 2) {
			holder.statusView.setText(context.getResources().getString(2131165612));
			holder.statusView.setBackgroundResource(2130837901);
			holder.statusView.setTextColor(context.getResources().getColor(2131296332));
		} else {
			holder.statusView.setText(context.getResources().getString(2131165613));
			holder.statusView.setBackgroundResource(2130837900);	
			holder.statusView.setTextColor(context.getResources().getColor(2131296329));
		}
	}
	
	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the row's place in the list, not the
		// bean.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyCoolNumBean bean = beans.get(position);
		ViewHolder viewHolder = null;
		// Views are inflated and looked up only for a fresh cell; a recycled cell reuses the
		// holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(2130903178, null);
			viewHolder = new ViewHolder();
			
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.my_cool_number_status);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.my_cool_number_price);
			viewHolder.coolNumView = (TextView) convertView.findViewById(R.id.my_cool_number_number);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		bindItemView(viewHolder, bean);
		
		// A new listener is set on every bind because a recycled cell may now show a different
		// bean.
		viewHolder.statusView.setOnClickListener(new SellClickListener(this, bean));
		
		return convertView;
	}
	
	/**
	 * Only swaps the list reference; the grid shows the change after notifyDataSetChanged.
	 */
	public void setListDate(List<MyCoolNumBean> beans) {
		this.beans = beans;
	}
	
	
	public void setRefreshListener(RefreshDateListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/** The views of one number. */
	static class ViewHolder {
		TextView statusView;
		TextView priceView;
		TextView coolNumView;
	}

	/** Switches the number on (status 2 is on) or off, then has the list reloaded. */
	static class SellClickListener implements View.OnClickListener {
		private final MyCoolNumAdapter adapter;
		private final MyCoolNumBean bean;

		SellClickListener(MyCoolNumAdapter adapter, MyCoolNumBean bean) {
			this.adapter = adapter;
			this.bean = bean;
		}

		@Override
		public void onClick(View v) {
			// The request asks for the opposite state: a bean with status 2 sends enable false,
			// and any other status sends true.
			Xiu8Application.instance().getModel(CoolNumModel.class).starCoolNum(bean.coolNumber, bean.status != 2,
					new VLAsyncHandler<Boolean>(adapter.context, 0) {
						@Override
						protected void handler(boolean succeed) {
							if (!succeed) {
								Toast.makeText(adapter.context, getErrorMessage(), Toast.LENGTH_SHORT).show();
							} else if (adapter.refreshListener != null) {
								adapter.refreshListener.refresh();
							}
						}
					});
		}
	}

    public interface RefreshDateListener {
        void refresh();
    }
}
