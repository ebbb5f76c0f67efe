/*
 * Builds and fills the rows of the gift top-five list. onViewCreate inflates a row, caches its
 * views in a RankTopFiveViewHolder on the tag and keeps the list's context; onViewUpdate reads
 * them back and sets the striped background, place icon, avatar, nickname, level icon and amount.
 * Place icons come from RankHostRowType's array, so both lists show the same icons.
 */
package com.rensano.android.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLApplication;
import com.brarario.android.vl.VLListView;
import com.android.frame.ui.VLRoundImageView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.room.DrawableResourceUtils;

/**
 * 礼物排行前5人信息
 * 
 */
public class RankTopFiveRowType implements 
		VLListView.VLListViewType<RankTopFiveBean> {

	
	private Xiu8ImageLoaderModel imageLoader = VLApplication.instance().getModel(
			Xiu8ImageLoaderModel.class);
	/**
	 * Set in onViewCreate and needed in onViewUpdate to resolve the background colours.
	 */
	private Context context;

	@Override
	public View onViewCreate(VLListView sender, int type,
			LayoutInflater inflater, ViewGroup parent, RankTopFiveBean data) {
		RankTopFiveViewHolder holder = new RankTopFiveViewHolder(this);
		context = sender.getContext();
		View convertView = inflater.inflate(
				2130903195, parent,false);
		
		holder.rankIcon = (ImageView) convertView.findViewById(R.id.window_rank_gift_top_five_listview_item_iv_1);
		holder.headImage = (VLRoundImageView) convertView.findViewById(R.id.window_rank_gift_top_five_listview_item_riv_2);
		holder.nickText = (TextView) convertView.findViewById(R.id.window_rank_gift_top_five_listview_item_tv_3);
		holder.levelIcon = (ImageView) convertView.findViewById(R.id.window_rank_gift_top_five_listview_item_iv_4);
		holder.amountText = (TextView) convertView.findViewById(R.id.window_rank_gift_top_five_listview_item_tv_5);
		holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.activity_rank_gift_top_five_listview_item_rl);
		
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	public void onViewUpdate(VLListView sender, int type, View convertView,
			RankTopFiveBean data, Object refreshHint) {
		RankTopFiveViewHolder holder = (RankTopFiveViewHolder) convertView.getTag();
		
		//奇偶行使用不同背景色
		if (type%2==0) {
			// Rows alternate by type: 0, 2 and 4 get one colour, 1 and 3 the other.
			holder.rootLayout.setBackgroundColor(context.getResources().getColor(2131296279));
		} else {
			holder.rootLayout.setBackgroundColor(context.getResources().getColor(2131296271));
		}
		// Indexes the ten-entry array by type, so a top-five list uses icons 0 to 4.
		holder.rankIcon.setImageResource(holder.rankIcons[type]);		
		imageLoader.displayImage(Xiu8ImageUrlUtils.getHeadUrl_55(data.userId, null),
				holder.headImage);
		
		// No fallback here, unlike the host row, which swaps an empty nick for "无".
		holder.nickText.setText(data.nick);
		if("room".equals(data.role_type)){
			//主播等级
			holder.levelIcon.setImageResource(DrawableResourceUtils.getHostLevel(""+ data.level));
		}else{//显示土豪等级
			holder.levelIcon.setImageResource(DrawableResourceUtils.getWealthLevel(""+ data.level));
		}
		
		// An amount of 12 shows as "12个".
		holder.amountText.setText(data.amount+"个");
		
	}

	/** 行内视图 */
	static final class RankTopFiveViewHolder {
		ImageView rankIcon;
		VLRoundImageView headImage;
		TextView nickText;
		ImageView levelIcon;
		TextView amountText;
		RelativeLayout rootLayout;
		/** 名次图标，与主播榜的相同 */
		final int[] rankIcons;

		RankTopFiveViewHolder(RankTopFiveRowType rowType) {
			// Builds a whole RankHostRowType just to copy its icon array, which also runs that
			// class's field initialiser fetching the image loader model.
			rankIcons = new RankHostRowType().rankIcons;
		}
	}
}
