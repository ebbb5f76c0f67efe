/*
 * Fills each row of the result list from one MoonResultBean: the avatar, the nickname, and the
 * amount and count texts. Rows are recycled through a view holder stored as the view's tag. The
 * current user's row is marked by a different nickname color. The list is held by reference, so
 * any reordering the caller does before binding shows up in the rows.
 */
package com.galnotec.live.activities.moonfestival.view.result;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.activities.moonfestival.bean.MoonResultBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

import java.util.List;

public class MoonAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MoonResultBean> results;
	private Context context;
	
	public MoonAdapter(Context context,List<MoonResultBean> results) {
		inflater = LayoutInflater.from(context);
		this.results = results;
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so a row's id changes if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		MoonViewHolder viewHolder = null;
		MoonResultBean bean = results.get(position);
		if (convertView == null) {
			// The row is inflated without a parent, so layout parameters declared on the item root
			// are not applied.
			convertView = inflater.inflate(R.layout.moon_result_list_item, null);
			viewHolder = new MoonViewHolder();
			viewHolder.avatar = (VLRoundImageView) convertView.findViewById(R.id.headView);
			viewHolder.nickName = (TextView) convertView.findViewById(R.id.nick_name);
			viewHolder.xiubInfo = (TextView) convertView.findViewById(R.id.info_xiub);
			viewHolder.moonCakeInfo = (TextView) convertView.findViewById(R.id.info_moon_cake);
			convertView.setTag(viewHolder);
		}else {
			// A recycled row already carries its holder in its tag, so the view lookups above are
			// skipped.
			viewHolder = (MoonViewHolder) convertView.getTag();
		}
		
		
		WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarSmallUrl(bean.getAvatar()),viewHolder.avatar);
		viewHolder.nickName.setText(bean.getNickName());
		// The amount is followed by a fixed literal suffix rather than a string resource.
		viewHolder.xiubInfo.setText(bean.getAmount() + "秀币");
		viewHolder.moonCakeInfo.setText(bean.getCount() + VLResourceUtils.getString(R.string.moon_giftbox_moon));
		// Both branches set a color because a recycled row may still carry the other color from
		// its previous position.
		if(bean.getUserId() == UserModel.getInstance().getUserId()){
			viewHolder.nickName.setTextColor(context.getResources().getColor(R.color.moon_intro_text_color));
		}else {
			viewHolder.nickName.setTextColor(context.getResources().getColor(R.color.moon_item_text_color));
		}
		
		return convertView;
	}
	
	public class MoonViewHolder {
		public VLRoundImageView avatar;
		public TextView nickName;
		public TextView xiubInfo;
		public TextView moonCakeInfo;
	}

}
