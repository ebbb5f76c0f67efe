/*
 * Lays out recommended talents as a grid of three square avatars per list row, grouping the given
 * list into rows once, in the constructor. getView inflates a row with three image cells, sizes
 * each cell to a third of the screen width less the spacing, and pads the cells so the gaps
 * between them come out even. It then hides all three cells and shows only those that have a
 * talent. Each shown avatar loads an image URL chosen by the talent's room type, and tapping it
 * opens that user's page.
 */
package com.galnotec.live.main.attention;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.frame.utils.VLDensityUtils;
import com.components.HalfRoungImageView.RoundedImageView;
import com.galnotec.census.annotation.FromTrace;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.main.master.bean.MasterBean;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class AttentionTalenAdapter extends BaseAdapter {
	
	private Context context;
	private List<MasterBean> talents;
	private ArrayList<MasterBean[]> rows;
	private final int columns = 3;
	private int screenWidth;
	private int itemWidth, itemHeight;
	/**
	 * Total horizontal gap in pixels shared across a row; padding is a third of it, which is 4.
	 */
	private int spacing = 12;
	private int padding;
	
	public AttentionTalenAdapter(Context context, List<MasterBean> rows) {
		this.context = context;
		screenWidth = VLDensityUtils.getScreenWidth();
		padding = spacing / 3;
		// Width and height are equal, so cells are square; e.g. a 1080 px screen gives (1080 - 12)
		// / 3 = 356 px per side.
		itemWidth = (screenWidth - spacing) / 3;
		itemHeight = (screenWidth - spacing) / 3;
		// The list is kept as given and grouped only once, so a changed list needs a new adapter;
		// the fragment builds one on each load.
		this.talents = rows;
		this.rows = groupIntoRows(this.talents);
		
	}
	
	// Groups the talents into rows of three; the last row may be partly empty.
	private ArrayList<MasterBean[]> groupIntoRows(List<MasterBean> talents) {
		ArrayList<MasterBean[]> rows = new ArrayList<MasterBean[]>();
		if(talents != null) {
			// Example: seven talents give rows [t0,t1,t2], [t3,t4,t5], [t6,null,null]; a null list
			// gives no rows.
			for (int i = 0; i < talents.size();) {
				MasterBean[] row = new MasterBean[columns];
				for (int j = 0; j < row.length && i < talents.size(); j++, i++) {
					row[j] = talents.get(i);
				}
				rows.add(row);
			}
		}
		return rows;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		MasterBean[] row = rows.get(position);
		ViewHoder holder;
		
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_attention_recommend_talent, null);
			holder = new ViewHoder();
			holder.pic1 = (RoundedImageView) convertView.findViewById(R.id.talent_pic_1);
			// Sizes and padding are applied only when a row is inflated; recycled rows keep them.
			holder.pic1.getLayoutParams().width = itemWidth;
			holder.pic1.getLayoutParams().height = itemHeight;
			// The outer cells pad 4 on their inner side and the middle cell pads 2 on each side,
			// so every gap between pictures is 6; all three pad 4 at the bottom.
			holder.pic1.setPadding(0, 0, padding, padding);
			holder.pic2 = (RoundedImageView) convertView.findViewById(R.id.talent_pic_2);
			holder.pic2.getLayoutParams().width = itemWidth;
			holder.pic2.getLayoutParams().height = itemHeight;
			holder.pic2.setPadding(padding / 2, 0, padding / 2, padding);
			holder.pic3 = (RoundedImageView) convertView.findViewById(R.id.talent_pic_3);
			holder.pic3.getLayoutParams().width = itemWidth;
			holder.pic3.getLayoutParams().height = itemHeight;
			holder.pic3.setPadding(padding, 0, 0, padding);
			convertView.setTag(holder);
		} else {
			holder = (ViewHoder) convertView.getTag();
		}
		
		// All three cells are hidden first, so a recycled row does not keep pictures from a row
		// that had more talents.
		holder.pic1.setVisibility(View.INVISIBLE);
		holder.pic2.setVisibility(View.INVISIBLE);
		holder.pic3.setVisibility(View.INVISIBLE);
		
		if(row[0] != null) {
			bindTalent(holder.pic1, row[0]);
		}
		if(row[1] != null) {
			bindTalent(holder.pic2, row[1]);
		}
		if(row[2] != null) {
			bindTalent(holder.pic3, row[2]);
		}
		return convertView;
	}
	
	private void 	bindTalent(RoundedImageView view, final MasterBean talent) {
		view.setVisibility(View.VISIBLE);
		// Official room types load the avatar through the root URL helper; all others use the
		// medium avatar URL.
		if (talent.isOfficialRoomType()) {
			WboImageLoaderModel.getInstance().displayImage(
					WboImageUrlUtils.getImageRootUrl(talent.getAvatar()), view);
		} else {
			WboImageLoaderModel.getInstance().displayImage(
					WboImageUrlUtils.getAvatarMediumUrl(talent.getAvatar()), view);
		}
		// A new listener is set on each bind, so a recycled cell opens the talent it now shows.
		view.setOnClickListener(new View.OnClickListener() {

			@FromTrace(event = "master_item", from = "attention")
			@Override
			public void onClick(View v) {
				UserPresenter.start(context, talent.getUserId());
			}
		});
	}
	
	class ViewHoder {
		RoundedImageView pic1, pic2, pic3;
	}

}
