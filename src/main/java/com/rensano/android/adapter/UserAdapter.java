/*
 * Lists the users in a live room, plus one trailing summary row giving how many viewers are not
 * listed (total minus list size, never below zero). Rows are inflated once and recycled through a
 * holder; each getView call sets the summary/normal visibility both ways, because a reused row may
 * have been the other kind. refreshData swaps in a new list and total and redraws. The adapter
 * also holds a focus index and id, the signed-in user for isCurrentUser, and a flag array sized by
 * setVisibleState.
 */
package com.rensano.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;
import com.rensano.android.bean.RoomUser;
import com.rensano.android.bean.User_;
import com.rensano.android.utils.DecodeUtils;
import com.rensano.android.utils.DrawableResourceUtils;
import com.rensano.android.views.RoundImageView;

import java.util.ArrayList;

public class UserAdapter extends BaseAdapter{

	private Context context;
	private DisplayImageOptions displayOptions;
	private int userNum;
	private ArrayList<RoomUser> users = new ArrayList<RoomUser>();
	/**
	 * Sized only by setVisibleState, so it keeps its old length after refreshData swaps in a
	 * longer or shorter list.
	 */
	public boolean[] visibleStates;
	/**
	 * -1 and the empty string mean nothing is focused until setFocusIndex is called.
	 */
	private int focusIndex = -1;
	private String focusId = "";
	private User_ currentUser;
	
	public String getFocusFi() {
		return focusId;
	}
	
	public int getFocusIndex() {
		return focusIndex;
	}
	
	public  UserAdapter(Context context, int userNum, ArrayList<RoomUser> users, User_ user) {
		this.context = context;
		this.userNum = userNum;
		this.users = users;
		// A null user leaves currentUser null, which makes isCurrentUser always return false.
		if (user != null) {
			this.currentUser = user;
		}
		displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true).cacheOnDisk(true)
		.resetViewBeforeLoading(true)
		.delayBeforeLoading(150)
		.imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnLoading(R.drawable.live_place_holder)
		.showImageForEmptyUri(R.drawable.live_place_holder).build();
	}
	
	// one extra row at the end shows how many viewers are not listed
	@Override
	public int getCount() {
		// Example: 5 users give 6 rows; a null or empty list gives 0 rows, so the summary row
		// appears only when at least one user is listed.
		return (users==null || users.size() == 0) ? 0 : users.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The summary row and any position past the list return null.
		return (users != null && users.size()>position) ? users.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// -1 stands for the summary row or a missing uid. Long.valueOf throws
		// NumberFormatException if a uid is not numeric.
		long id = -1;
		
		if (users != null && users.size()>position) {
			RoomUser user = users.get(position);
			if (user != null && user.getUid() != null) {
				id = Long.valueOf(user.getUid());
			}
		}
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RoomUser user;
		// Safe to index users here, since getCount returns 0 for a null list and so getView is not
		// called.
		if (position < users.size()) {
			user = users.get(position);
		} else {
			user = new RoomUser();
			user.setUrr("0");
			user.setUvl("0");
			int morePeopleNum = userNum - users.size();
			if (morePeopleNum > 0) {
				user.setUnn("还有[" + morePeopleNum + "]名观众");
			}else{
				user.setUnn("还有[0]名观众");
			}
		}
		ViewHolderUser holderUser;
		if (convertView == null) {
			holderUser = new ViewHolderUser(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.live_user_item, null);
			holderUser.avatar = (RoundImageView) convertView
					.findViewById(R.id.live_user_avatar_imageview);
			holderUser.levelImage = (ImageView) convertView
					.findViewById(R.id.live_user_level_imageview);
			holderUser.nameText = (TextView) convertView
					.findViewById(R.id.live_user_name_textview);
			holderUser.uidText = (TextView) convertView
					.findViewById(R.id.live_user_uid_textView);
			holderUser.hintText = (TextView) convertView.
					findViewById(R.id.live_user_hint);
			holderUser.container = (RelativeLayout) convertView.
					findViewById(R.id.live_user_container);
			convertView.setTag(holderUser);
		} else {
			holderUser = (ViewHolderUser) convertView.getTag();
		}
		String imageurl = "http://image.cache.example/avatar/110/110/" + user.getUid() + ".jpg";
		ImageLoader.getInstance().displayImage(imageurl, holderUser.avatar,
				displayOptions);
		holderUser.levelImage.setImageResource(DrawableResourceUtils
				.getWealthLevel(user.getUlv()));
		// The summary row hides the user container and shows the hint text; normal rows do the
		// reverse. Both views are set each time because of recycling.
		if (position >= users.size()) {
			holderUser.container.setVisibility(View.GONE);
			int morePeopleNum = userNum - users.size();
			if (morePeopleNum > 0) {
				holderUser.hintText.setText("还有[" + morePeopleNum + "]名观众");
			}else{
				holderUser.hintText.setText("还有[0]名观众");
			}
			holderUser.hintText.setVisibility(View.VISIBLE);
		} else {
			holderUser.container.setVisibility(View.VISIBLE);
			holderUser.hintText.setVisibility(View.GONE);
		}
		holderUser.uidText.setText(user.getUid());
		// The name goes through DecodeUtils.decodeUnicode before display; for the summary row this
		// is the count text set above.
		holderUser.nameText.setText(DecodeUtils.decodeUnicode(user.getUnn()));
		return convertView;
	}

	/**
	 * True only when a signed-in user exists and their user id equals the uid at a listed
	 * position; the summary row always gives false.
	 */
	public boolean isCurrentUser(int position) {
		if (currentUser == null) {
			return false;
		}
		if (position < users.size()) {
			if (currentUser.getUser_id().equals(users.get(position).getUid())) {
				return true;
			}
		}
		return false;
	}
	
	public void refreshData(ArrayList<RoomUser> datas, int number) {
		// A null list keeps the current one, but the total is still replaced and the view is
		// redrawn.
		if (datas != null) {
			this.users = datas;
		}
		this.userNum = number;
		this.notifyDataSetChanged();
	}
	
	public void setFocusIndex(int index, String fi) {
		this.focusIndex = index;
		this.focusId = fi;
	}
	
	/**
	 * Does not notify the view, so the summary count changes only on the next redraw.
	 */
	public void setUserNum(int userNum) {
		this.userNum = userNum;
	}
	
	/**
	 * Allocates one false flag per currently listed user.
	 */
	public void setVisibleState() {
		visibleStates = new boolean[users.size()];
	}
}
