/*
 * Binds a list of MasterBean entries to recycled rows. Each row is a UserFllowItem showing name,
 * signature, level, gender, avatar and a follow button. Row views are reused through a ViewHolder
 * kept in the view tag. Follow clicks are not handled here; they go to the listener passed at
 * construction, along with the row's holder and bean, so the receiver can later update that same
 * row.
 */
package com.galnotec.live.main.master.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.master.bean.MasterBean;
import com.galnotec.live.user.commonview.UserFllowItem;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class MasterAdapter extends BaseAdapter {
	private List<MasterBean> masters;
	private LayoutInflater inflater;
	private OnInnerViewClickListener<ViewHolder, MasterBean> clickListener;

	public MasterAdapter(Context context, List<MasterBean> masters,
			OnInnerViewClickListener<ViewHolder, MasterBean> clickListener) {
		inflater = LayoutInflater.from(context);
		this.masters = masters;
		this.clickListener = clickListener;
	}

	/**
	 * A null list is swapped for an empty one, so getCount and getView never meet a null list. A
	 * redraw is requested in both cases.
	 */
	public void setMasters(List<MasterBean> masters) {
		if (masters != null) {
			this.masters = masters;
		} else {
			this.masters = new ArrayList<MasterBean>();
		}

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return masters.size();
	}

	@Override
	public Object getItem(int position) {
		return masters.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item ID, so IDs are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MasterBean bean = masters.get(position);
		final ViewHolder holder;
		// A new row is inflated and given a holder only when nothing is recycled; a reused
		// convertView already carries its holder in the tag.
		if (convertView == null) { 
			convertView = inflater.inflate(R.layout.master_list_item, null);

			holder = new ViewHolder((UserFllowItem) convertView
					.findViewById(R.id.master_item));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Only the first row hides its divider. Because rows are recycled, every other position
		// must set it back to visible explicitly.
		if(position == 0){
			holder.item.setLineVisibility(View.GONE);
		}else{
			holder.item.setLineVisibility(View.VISIBLE);
		}

		holder.item.setUserName(bean.getNickName());
		holder.item.setSignName(bean.getSignInfo());
		holder.item.setUserLevel(bean.getLevel());
		holder.item.setUserSex(bean.getGender());
		holder.item.setFollowCounts(R.string.fllowing, R.string.unfllow);
		// Both follow states are set on purpose, since a recycled row may still show the previous
		// bean's state.
		if (bean.getIsFollow() == 1) {
			holder.item.setIsFllowTv(true);
		} else {
			holder.item.setIsFllowTv(false);
		}
		WboImageLoaderModel.getInstance().displayImage(
				WboImageUrlUtils.getAvatarMediumUrl(bean.getAvatar()),
				holder.item.getAvatar());
		// A new listener is attached on every bind, so a click reports the bean now at this
		// position, not the one the recycled row first showed.
		final ViewHolder finalHolder = holder;
		holder.item.getIsFllowTv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NBSEventTraceEngine.onClickEventEnter(v, this);
				clickListener.onInnerViewClick(finalHolder, bean);
				NBSEventTraceEngine.onClickEventExit();
			}
		});
		return convertView;
	}

	public static class ViewHolder {
		public UserFllowItem item;

		public ViewHolder(UserFllowItem item) {
			this.item = item;
		}
	}
}
