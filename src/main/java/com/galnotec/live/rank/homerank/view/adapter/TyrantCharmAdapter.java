/*
 * Binds ranking rows from a list of TyrantCharmInfo into a ListView, using a podium layout for the
 * first three positions and a plain layout for all later ones. getView inflates a layout and
 * caches its child views in a holder tag only when no recycled view is passed in, then fills the
 * holder on every call. The constructor's type argument picks the level icon and whether the charm
 * count and live badge appear. Rows are only ever appended through addData, which also notifies
 * the list view.
 */
package com.galnotec.live.rank.homerank.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.rank.homerank.bean.TyrantCharmInfo;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class TyrantCharmAdapter extends BaseAdapter {

	/**
	 * These ids double as indices into ListView's recycler, so they must stay in the range 0 to
	 * getViewTypeCount() - 1.
	 */
	private final int viewTypeSpecial = 0, viewTypeCommon = 1;
	/**
	 * Grows only through addData; getData hands out this same list, so outside changes need
	 * notifyDataSetChanged to show.
	 */
	private List<TyrantCharmInfo> data;
	/**
	 * Only 0, 1 and 5 are handled when binding; any other value leaves the level, count and live
	 * views as the layout or the previous row set them.
	 */
	private final int type;

	public TyrantCharmAdapter(int type){
		super();
		this.type = type;
		data = new ArrayList<>();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Positions 0, 1 and 2 get the medal layout; position 3 is the first plain row and shows
		// "NO.4".
		if(position < 3){
			return viewTypeSpecial;
		}else{
			return viewTypeCommon;
		}
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Looks up the row before any view work, so a position outside the data list throws here.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		SpecialViewHolder specialViewHolder = null;
		CommonViewHolder commonViewHolder = null;
		final TyrantCharmInfo charmInfo = data.get(position);
		int viewType = getItemViewType(position);
		// ListView only passes back a view made for the same getItemViewType, so a recycled view's
		// tag is always the holder type the cast below expects.
		if (null == convertView) {
			switch (viewType) {
			case viewTypeSpecial:
				specialViewHolder = new SpecialViewHolder();
				convertView = inflater.inflate(R.layout.item_tyrantcharm_special, parent, false);
				specialViewHolder.rankImage = (ImageView) convertView.findViewById(R.id.tyrantCharm_special_iv_rank);
				specialViewHolder.genderImage = (ImageView) convertView.findViewById(R.id.tyrantCharm_special_iv_gender);
				specialViewHolder.avatarView = (VLRoundImageView) convertView.findViewById(R.id.tyrantCharm_special_iv_avatar);
				specialViewHolder.levelView = (ImageView) convertView.findViewById(R.id.tyrantCharm_special_iv_level);
				specialViewHolder.nickNameView = (TextView) convertView.findViewById(R.id.tyrantCharm_special_tv_nickName);
				specialViewHolder.numView = (TextView) convertView.findViewById(R.id.tyrantCharm_special_tv_num);
				specialViewHolder.liveView = (ImageView) convertView.findViewById(R.id.home_rank_live_iv);
				convertView.setTag(specialViewHolder);
				break;
			case viewTypeCommon:
				commonViewHolder = new CommonViewHolder();
				convertView = inflater.inflate(R.layout.item_tyrantcharm_common, parent, false);
				commonViewHolder.rankView = (TextView) convertView.findViewById(R.id.tyrantCharm_common_tv_rank);
				commonViewHolder.genderView = (ImageView) convertView.findViewById(R.id.tyrantCharm_common_iv_gender);
				commonViewHolder.avatarView = (VLRoundImageView) convertView.findViewById(R.id.tyrantCharm_common_iv_avatar);
				commonViewHolder.levelView = (ImageView) convertView.findViewById(R.id.tyrantCharm_common_iv_level);
				commonViewHolder.nickNameView = (TextView) convertView.findViewById(R.id.tyrantCharm_common_tv_nickName);
				commonViewHolder.numView = (TextView) convertView.findViewById(R.id.tyrantCharm_common_tv_num);
				commonViewHolder.liveView = (ImageView) convertView.findViewById(R.id.home_rank_live_iv);
				convertView.setTag(commonViewHolder);
				break;

			default:
				break;
			}
		} 
		
		// Binding runs for new and recycled rows alike, so any view a branch leaves unset keeps
		// the value from the row it last showed.
		switch (viewType) {
		case viewTypeSpecial:
			specialViewHolder = (SpecialViewHolder) convertView.getTag();
			// The special type covers only positions 0 to 2, so these three cases pick a medal for
			// every podium row.
			if(position == 0){
				specialViewHolder.rankImage.setImageResource(R.drawable.icon_contrinue_first_rank);
			}else if(position == 1){
				specialViewHolder.rankImage.setImageResource(R.drawable.icon_contribute_second_rank);
			}else if(position == 2){
				specialViewHolder.rankImage.setImageResource(R.drawable.icon_contrinue_third_rank);
			}
			WboImageLoaderModel.getInstance().displayImage(
					WboImageUrlUtils.getAvatarMediumUrl(charmInfo.getAvatar()), specialViewHolder.avatarView);
			// Long names are cut by getStrWithEllipsis with a limit of 6; a null or empty name is
			// set to "" so a recycled row does not keep the old name.
			if(!VLTextUtils.isEmpty(charmInfo.getNickName())){
				specialViewHolder.nickNameView.setText(VLTextUtils.getStrWithEllipsis(
						charmInfo.getNickName(), 6));
			}else{
				specialViewHolder.nickNameView.setText("");
			}
			// Gender 1 shows the male icon; every other value, including 0, shows the female icon.
			if(charmInfo.getGender() == 1){
				specialViewHolder.genderImage.setImageResource(R.drawable.global_male);
			}else{
				specialViewHolder.genderImage.setImageResource(R.drawable.global_female);
			}
			// Type 0 shows the user level from getLevel; types 1 and 5 show the broadcaster level
			// from getBroadLevel plus the live badge when getLiveState is 1, and only type 5 shows
			// the charm count.
			if(type == 0){
				specialViewHolder.levelView.setImageResource(WboImageUrlUtils.getLevelResId(charmInfo.getLevel()));
				specialViewHolder.numView.setVisibility(View.GONE);
			}else if(type == 1){
				specialViewHolder.levelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(charmInfo.getBroadLevel()));
				specialViewHolder.numView.setVisibility(View.GONE);
				if (charmInfo.getLiveState() == 1) {
					specialViewHolder.liveView.setVisibility(View.VISIBLE);
				} else {
					specialViewHolder.liveView.setVisibility(View.GONE);
				}
			}else if(type == 5){
				specialViewHolder.levelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(charmInfo.getBroadLevel()));
				specialViewHolder.numView.setVisibility(View.VISIBLE);
				specialViewHolder.numView.setText("魅力值 " + charmInfo.getCharm());
				if (charmInfo.getLiveState() == 1) {
					specialViewHolder.liveView.setVisibility(View.VISIBLE);
				} else {
					specialViewHolder.liveView.setVisibility(View.GONE);
				}
			}
			break;
		case viewTypeCommon:
			commonViewHolder = (CommonViewHolder) convertView.getTag();
			// Rank text is one-based, so position 3 reads "NO.4" and position 9 reads "NO.10".
			commonViewHolder.rankView.setText("NO." + (position + 1));
			WboImageLoaderModel.getInstance().displayImage(
					WboImageUrlUtils.getAvatarMediumUrl(charmInfo.getAvatar()), commonViewHolder.avatarView);
			if(!VLTextUtils.isEmpty(charmInfo.getNickName())){
				commonViewHolder.nickNameView.setText(VLTextUtils.getStrWithEllipsis(
						charmInfo.getNickName(), 6));
			}else{
				commonViewHolder.nickNameView.setText("");
			}
			if(charmInfo.getGender() == 1){
				commonViewHolder.genderView.setImageResource(R.drawable.global_male);
			}else{
				commonViewHolder.genderView.setImageResource(R.drawable.global_female);
			}
			// Same per-type rules as the podium rows, applied to the plain holder.
			if(type == 0){
				commonViewHolder.levelView.setImageResource(WboImageUrlUtils.getLevelResId(charmInfo.getLevel()));

				commonViewHolder.numView.setVisibility(View.GONE);
			}else if(type == 1){
				commonViewHolder.levelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(charmInfo.getBroadLevel()));

				commonViewHolder.numView.setVisibility(View.GONE);
				if (charmInfo.getLiveState() == 1) {
					commonViewHolder.liveView.setVisibility(View.VISIBLE);
				} else {
					commonViewHolder.liveView.setVisibility(View.GONE);
				}
			}else if(type == 5){
				commonViewHolder.levelView.setImageResource(WboImageUrlUtils.getBrocastLevelResId(charmInfo.getBroadLevel()));
				commonViewHolder.numView.setVisibility(View.VISIBLE);
				commonViewHolder.numView.setText("魅力值 " + charmInfo.getCharm());
				if (charmInfo.getLiveState() == 1) {
					commonViewHolder.liveView.setVisibility(View.VISIBLE);
				} else {
					commonViewHolder.liveView.setVisibility(View.GONE);
				}
			}
			break;
		}
		
		return convertView;
	}
	
	/**
	 * Appends rather than replaces, so a refresh must clear getData() first or rows repeat; a null
	 * list makes addAll throw.
	 */
	public void addData(List<TyrantCharmInfo> list){
		data.addAll(list);
		notifyDataSetChanged();
	}
	
	public List<TyrantCharmInfo> getData(){
		return data;
	}

	/**
	 * Views of a podium row, found once at inflation and kept as the row's tag so reuse skips
	 * findViewById.
	 */
	public class SpecialViewHolder {

		ImageView rankImage;
		ImageView genderImage;
		VLRoundImageView avatarView;
		ImageView levelView;
		TextView nickNameView;
		TextView numView;
		ImageView liveView;

	}

	/**
	 * Views of a plain row; it carries a text rank in place of the medal image.
	 */
	public class CommonViewHolder {

		TextView rankView;
		ImageView genderView;
		VLRoundImageView avatarView;
		ImageView levelView;
		TextView nickNameView;
		TextView numView;
		ImageView liveView;

	}

}
