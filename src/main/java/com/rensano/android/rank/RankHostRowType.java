/*
 * Builds and fills the rows of the host and wealth ranking lists. onViewCreate inflates a row and
 * caches its views in a ViewHolder on the view's tag; onViewUpdate reads them back and sets the
 * rank icon, avatar, level icon, nickname and room number. Host rows get a click listener that
 * fetches the host's details through RankHostInfoModel and then opens the live room; wealth rows,
 * marked by flag -1, get none.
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
import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLListView;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.attention.HostBean;
import com.rensano.android.room.DrawableResourceUtils;
import com.rensano.android.room.RoomActivity;

public class RankHostRowType implements
		VLListView.VLListViewType<RankHost> {
	
	private Xiu8ImageLoaderModel imageLoader = VLApplication.instance().getModel(Xiu8ImageLoaderModel.class);
	/**
	 * Taken from the list in onViewCreate and read later by RankHostClickListener, so a row must
	 * have been created before it is clicked.
	 */
	Context context;
	/**
	 * Ten icons, one per place; RankTopFiveRowType reuses this array for its first five places.
	 */
	int[] rankIcons = new int[] { 2130837962,
			2130837970, 2130837981,
			2130837963, 2130837961,
			2130837972, 2130837971,
			2130837953, 2130837969,
			2130837980 };

	@Override
	public View onViewCreate(VLListView sender, int type,
			LayoutInflater inflater, ViewGroup parent, RankHost data) {
		ViewHolder holder = new ViewHolder(this);
		context=sender.getContext();
		View convertView = inflater.inflate(
				2130903193, parent, false);
		holder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.dialog_rank_host_listview_item_layout);
		holder.rankIcon = (ImageView) convertView.findViewById(R.id.dialog_rank_host_listview_item_image_rank);
		holder.headImage = (ImageView) convertView.findViewById(R.id.dialog_rank_host_listview_item_image_head);
		holder.nickText = (TextView) convertView.findViewById(R.id.dialog_rank_host_listview_item_text_name);
		holder.levelIcon = (ImageView) convertView.findViewById(R.id.dialog_rank_host_listview_item_lav);
		holder.roomNumberText = (TextView) convertView.findViewById(R.id.dialog_rank_host_listview_item_text_roomnumber);
		convertView.setTag(holder);
		return convertView;
	}

	@Override
	public void onViewUpdate(VLListView sender, int type, View convertView,
			final RankHost data, Object refreshHint) {
		
		ViewHolder holder = (ViewHolder) convertView.getTag();
		// The icon is picked by the type argument, so type has to stay within 0 to 9 or the index
		// is out of bounds.
		holder.rankIcon.setImageResource(rankIcons[type]);

			imageLoader.displayImage(Xiu8ImageUrlUtils
					.getHeadUrl_55(data.userId, null),
					holder.headImage);

		// Wealth users (flag -1, set in RankModel.parseWealthFromJson) get a wealth level icon,
		// everyone else a host level icon; the int level is passed as a string.
		if(data.flag==-1){
			holder.levelIcon.setImageResource(DrawableResourceUtils.getWealthLevel(""+data.level));
		}else{
			holder.levelIcon.setImageResource(DrawableResourceUtils.getHostLevel(""+data.level));
		}
		// Only an exactly empty nick is replaced by "无"; any other value is shown as it is.
		if (!"".equals(data.nick)) {
			holder.nickText.setText(data.nick);
		} else {
			holder.nickText.setText("无");
		}
		// A cool number of "0" means none, so the user id is shown instead, e.g. coolNumber "0"
		// and userId "123" give "房号:123".
		if (!"0".equals(data.coolNumber)) {
			holder.roomNumberText.setText("房号:"+data.coolNumber);
		} else {
			holder.roomNumberText.setText("房号:"+data.userId);
		}
		
        // Wealth rows get no listener, so tapping them opens nothing.
        if(data.flag!=-1){
        	holder.rootLayout.setOnClickListener(new RankHostClickListener(this, data));   	
        }
	}


	/** 点主播：取到主播信息后进其直播间 */
	static final class RankHostClickListener implements View.OnClickListener {
		private final RankHostRowType rowType;
		private final RankHost host;

		RankHostClickListener(RankHostRowType rowType, RankHost host) {
			this.rowType = rowType;
			this.host = host;
		}

		@Override
		public void onClick(View v) {
			// Final local so the anonymous handler below can use it after the request returns.
			final Context context = rowType.context;
			VLApplication.instance().getModel(RankHostInfoModel.class).getHostInfo(host.userId,
					new VLAsyncHandler<HostBean>(context, 0) {
						@Override
						protected void handle(boolean success) {
							// The room opens only when the request succeeded and produced a bean;
							// failures are ignored silently.
							if (success && getParam() != null) {
								RoomActivity.startSelf(context, getParam());
							}
						}
					});
		}
	}

	public static class ViewHolder {
		RelativeLayout rootLayout;
		ImageView rankIcon;
		ImageView headImage;
		TextView nickText;
		ImageView levelIcon;
		TextView roomNumberText;
		final RankHostRowType rowType;

		public ViewHolder(RankHostRowType rankHostRowType) {
			rowType = rankHostRowType;
		}
	}
}
