/*
 * Builds an audience panel: a header holding two tabs above a ViewPager whose first page shows up
 * to six top fans and whose second page lists room users. Each constructor sets image options and
 * calls initView, which inflates the header and both pages; setupPages ties tab clicks and page
 * swipes to the same highlight styling, and bindItemViews records the fan slots in order.
 * setFansdata fills those slots by index, and setUserData creates the user adapter once and
 * refreshes it afterwards.
 */
package com.rensano.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.rensano.android.R;
import com.rensano.android.adapter.UserAdapter;
import com.rensano.android.adapter.ViewPagerAdapter;
import com.rensano.android.bean.FansBean;
import com.rensano.android.bean.RoomUser;
import com.rensano.android.bean.User_;

import java.util.ArrayList;
import java.util.List;

public class AudienceView extends LinearLayout {

	ViewPager viewPager;
	TextView tabLeft, tabRight;
	private UserAdapter userAdapter;
	private ArrayList<RoundImageView> avatarViews = new ArrayList<RoundImageView>();
	private ArrayList<TextView> nickViews = new ArrayList<TextView>();
	private ArrayList<RelativeLayout> rankLayouts = new ArrayList<RelativeLayout>();
	Context context;
	private View header;
	private ArrayList<FansBean> fansList;
	private ArrayList<RoomUser> userList;
	private DisplayImageOptions imageOptions;
	private PullListView listView;

	private ArrayList<View> pages;

	public AudienceView(Context context) {
		super(context);
		this.context = context;
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.delayBeforeLoading(150).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.defaultvatar_chat)
				.showImageForEmptyUri(R.drawable.defaultvatar_chat).build();
		initView();
	}

	/**
	 * Same as the one-argument constructor except that images show default_icon while loading or
	 * when the URI is empty.
	 */
	public AudienceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).resetViewBeforeLoading(true)
				.delayBeforeLoading(150).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.default_icon)
				.showImageForEmptyUri(R.drawable.default_icon).build();
		initView();
	}

	/**
	 * Each list is filled in layout order from one to eight, so index i refers to the same slot in
	 * all three lists; refreshFans relies on that.
	 */
	private void bindItemViews(View fansView) {
		int[] ids1 = { R.id.iv_one, R.id.iv_two, R.id.iv_three, R.id.iv_four,
				R.id.iv_five, R.id.iv_six, R.id.iv_seven, R.id.iv_eight };
		for (int i = 0; i < ids1.length; i++) {
			avatarViews.add((RoundImageView) fansView.findViewById(ids1[i]));
		}
		int[] ids2 = { R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four,
				R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight };
		for (int i = 0; i < ids2.length; i++) {
			nickViews.add((TextView) fansView.findViewById(ids2[i]));
		}
		int[] ids3 = { R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four,
				R.id.rl_five, R.id.rl_six, R.id.rl_seven, R.id.rl_eight };
		for (int i = 0; i < ids3.length; i++) {
			rankLayouts.add((RelativeLayout) fansView.findViewById(ids3[i]));
		}

	}

	private void setupPages(View fansView, View userView) {
		pages = new ArrayList<View>();
		pages.add(fansView);
		pages.add(userView);
		final ViewPagerAdapter pageAdapter = new ViewPagerAdapter(pages);
		viewPager.setAdapter(pageAdapter);
		viewPager.setCurrentItem(0);

		// A click only acts when the other page is showing; the styling set here is applied again
		// by onPageSelected.
		tabLeft.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (viewPager.getCurrentItem() != 0) {
					viewPager.setCurrentItem(0);
					tabLeft.setBackgroundResource(R.drawable.btn_aucview_d);
					// The selected tab gets the btn_aucview_d background and white text, and the
					// other tab gets no background and 0xffF0DFEA text.
					tabLeft.setTextColor(0xffffffff);
					tabRight.setTextColor(0xffF0DFEA);
					tabRight.setBackgroundResource(0);
				}
			}
		});

		tabRight.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (viewPager.getCurrentItem() != 1) {
					viewPager.setCurrentItem(1);
					tabRight.setBackgroundResource(R.drawable.btn_aucview_d);
					tabLeft.setBackgroundResource(0);
					tabRight.setTextColor(0xffffffff);
					tabLeft.setTextColor(0xffF0DFEA);
				}
			}
		});

		// Keeps the tab styling in step when the page changes by swipe rather than by tab click.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (position == 0) {
					tabLeft.setBackgroundResource(R.drawable.btn_aucview_d);
					tabRight.setBackgroundResource(0);
					tabLeft.setTextColor(0xffffffff);
					tabRight.setTextColor(0xffF0DFEA);
				} else {
					tabRight.setBackgroundResource(R.drawable.btn_aucview_d);
					tabLeft.setBackgroundResource(0);
					tabRight.setTextColor(0xffffffff);
					tabLeft.setTextColor(0xffF0DFEA);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void initView() {

		header = LayoutInflater.from(context).inflate(
				R.layout.audience_view_head, null);
		addView(header);

		View fansView = LayoutInflater.from(context).inflate(
				R.layout.fans_view, null);
		View userView = LayoutInflater.from(context).inflate(
				R.layout.user_view, null);

		listView = (PullListView) userView.findViewById(R.id.user_list);
		// Looked up through this view, whose only child at this point is the header, so the pager
		// id must belong to the header layout.
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		TextView title = (TextView) fansView.findViewById(R.id.tv_more);
		tabLeft = (TextView) header.findViewById(R.id.tv_fans);
		tabRight = (TextView) header.findViewById(R.id.tv_user);
		title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

		setupPages(fansView, userView);
		bindItemViews(fansView);
	}

	public void refreshFans(ArrayList<FansBean> fansList) {
		// The break after index 5 caps the loop at six entries: with 10 fans, slots 0 to 5 are
		// filled and the rest ignored; with 2 fans only slots 0 and 1 change. Slots from index 3
		// on also get the fans_item_back background, while the first three keep their layout
		// background.
		for (int i = 0; i < fansList.size(); i++) {
			if (i >= 3) {
				rankLayouts.get(i).setBackgroundResource(
						R.drawable.fans_item_back);
			}
			// The avatar address is built from the fan's uid and loaded with the placeholder
			// options from the constructor.
			ImageLoader.getInstance().displayImage(
					"http://image.cache.example/avatar/110/110/"
							+ fansList.get(i).getUid() + ".jpg",
							avatarViews.get(i), imageOptions);
			nickViews.get(i).setText(fansList.get(i).getNick());
			if (i >= 5) {
				break;
			}
		}
	}

	public void setFansdata(List<FansBean> list) {
		if (header == null) {
			initView();
		}
		// The list must be an ArrayList, since it is cast before being stored.
		this.fansList = (ArrayList<FansBean>) list;
		refreshFans(fansList);
	}

	public void setUserData(List<RoomUser> userList, int type,
			User_ user) {
		if (header == null) {
			initView();
		}
		this.userList = (ArrayList<RoomUser>) userList;

		if (listView != null) {
			// The first call builds the adapter with the type and user; later calls pass only the
			// new list and type, so a different user argument is not applied.
			if (userAdapter != null) {
				userAdapter.refreshData(this.userList, type);
				userAdapter.notifyDataSetChanged();
			} else {
				userAdapter = new UserAdapter(context, type,
						this.userList, user);

				if (listView != null) {
					listView.setAdapter(userAdapter);
				}
			}
		}
	}
}
