/*
 * Feeds a two-column grid of followed hosts to a ListView by grouping the host list into rows of
 * two, one list item per row. setHosts regroups the rows and notifies the list. getView inflates
 * one row layout per recycled view, sizes both cells from the screen width, and either binds each
 * cell or hides it when its slot is empty. Tapping a cell starts watching that host's room through
 * RoomPresenter.
 */
package com.galnotec.live.main.attention;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.view.IHostItem;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class AttentionAdapter extends BaseAdapter {
	
	/**
	 * Number of cells per row; both buildRows and the cell height use it.
	 */
	private final int columns = 2;
	
	private Context context;
	private List<HostBean> hosts;
	private ArrayList<HostBean[]> rows;
	/**
	 * Cell height is the screen width divided by columns, computed once; e.g. a 1080 px wide
	 * screen gives 540 px.
	 */
	private int itemHeight;
	
	public AttentionAdapter(Context context) {
		super();
		itemHeight = VLDensityUtils.getScreenWidth() / columns;
		this.context = context;
		hosts = new ArrayList<HostBean>();
		// Starts from an empty list, so getCount is 0 until setHosts is called.
		rows = buildRows(hosts);
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Every row array has exactly two slots, so indexes 0 and 1 always exist; the second slot
		// is null when the host count is odd.
		HostBean[] row = (HostBean[]) getItem(position);
		HostBean leftBean = row[0];
		HostBean rightBean = row[1];
		ViewHolder holder;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_hot, parent, false);
			holder = new ViewHolder();
			holder.leftItem = (IHostItem) view.findViewById(R.id.item_left);
			holder.rightItem = (IHostItem) view.findViewById(R.id.item_right);
			
			// Heights are set only when a view is inflated; recycled views keep them, so the else
			// branch does not need to set them again.
			ViewGroup.LayoutParams leftLayoutParams = holder.leftItem.getCovertView().getLayoutParams();
			leftLayoutParams.height = itemHeight;
			holder.leftItem.getCovertView().setLayoutParams(leftLayoutParams);
			
			ViewGroup.LayoutParams rightLayoutParams = holder.rightItem.getCovertView().getLayoutParams();
			rightLayoutParams.height = itemHeight;
			holder.rightItem.getCovertView().setLayoutParams(rightLayoutParams);
			
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// INVISIBLE keeps the empty cell's space in the layout, unlike GONE.
		if(leftBean == null) {
			holder.leftItem.setVisibility(View.INVISIBLE);
		} else {
			// Set back to visible because a recycled view may still be hidden from a row that had
			// an empty slot.
			holder.leftItem.setVisibility(View.VISIBLE);
			holder.leftItem.setHostBean(leftBean);
			holder.leftItem.setOnHostClickListener(new IHostItem.OnHostClickListener() {
				
				@Override
				public void onHostClick(IHostItem item, HostBean hostBean) {
					RoomPresenter.startWatch(context, hostBean);
				}
			});
		}
		if(rightBean == null) {
			holder.rightItem.setVisibility(View.INVISIBLE);
		} else {
			holder.rightItem.setVisibility(View.VISIBLE);
			holder.rightItem.setHostBean(rightBean);
			holder.rightItem.setOnHostClickListener(new IHostItem.OnHostClickListener() {
				
				@Override
				public void onHostClick(IHostItem item, HostBean hostBean) {
					RoomPresenter.startWatch(context, hostBean);
				}
			});
		}
		
		return view;
	}
	
	public void setHosts(List<HostBean> hosts) {
		// Kept by reference, so a caller can add to the list returned by getHosts and pass that
		// same list back to get the new rows; loadMore in the fragment does this.
		this.hosts = hosts;
		rows = buildRows(this.hosts);
		notifyDataSetChanged();
	}
	
	public List<HostBean> getHosts() {
		return hosts;
	}
	
	// Groups the hosts into rows of two; the last row may be half empty.
	private ArrayList<HostBean[]> buildRows(List<HostBean> hosts) {
		ArrayList<HostBean[]> rows = new ArrayList<HostBean[]>();
		if(hosts != null) {
			// i advances only in the inner loop. Example: five hosts give rows [h0,h1], [h2,h3],
			// [h4,null]. A null list gives no rows.
			for (int i = 0; i < hosts.size();) {
				HostBean[] row = new HostBean[columns];
				for (int j = 0; j < row.length && i < hosts.size(); j++, i++) {
					row[j] = hosts.get(i);
				}
				rows.add(row);
			}
		}
		return rows;
	}
	
	static class ViewHolder {
		IHostItem leftItem, rightItem;
	}

}
