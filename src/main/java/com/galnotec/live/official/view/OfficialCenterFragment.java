/*
 * Shows a profile page built from the UserArchivesBean passed under the "userinfo" argument: room
 * name, description, a cover image whose blurred copy becomes the header background, a live-room
 * entry, a follow button and a single-tab pull-to-refresh fans list. It implements IOfficialView,
 * so OfficialPresenter drives loading and follow changes and calls back setFansList,
 * appendFansList, finishRefresh, finishLoadMore, updateAttentionButton and updateFanItem. onAttach
 * sets userInfo first. onActivityCreated then binds the views, the listeners and the list in that
 * order, because the list setup reads both the views and userInfo.
 */
package com.galnotec.live.official.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.frame.ui.FastBlur;
import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.official.bean.NullOfficialBean;
import com.galnotec.live.official.presenter.OfficialPresenter;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.fans.view.adapter.FansAdapter;
import com.galnotec.live.room.rightview.view.NavigationViewPagerContainer;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class OfficialCenterFragment extends WboFragment implements
		View.OnClickListener, IOfficialView {

	private NavigationViewPagerContainer attentionContainer;
	private List<String> fansCountTitles = new ArrayList<>(1);
	private List<View> listViews = new ArrayList<>(1);
	private PullToRefreshListView refreshListView;
	private FansAdapter fansAdapter;
	private TextView attentionButton;
	/**
	 * Placeholder bean until onAttach replaces it with the "userinfo" argument; the follow click,
	 * the room id and the live-room start all read from whichever bean is held here.
	 */
	private UserArchivesBean userInfo = new NullOfficialBean();
	private OfficialPresenter presenter = new OfficialPresenter(this);
	private View backButton;
	private View liveRoomView;
	private TextView detailsView;
	private TextView nameView;
	private VLRoundImageView avatarView;
	private View infoContainer;

	/**
	 * Given to each FansAdapter; a click inside a fan row hands that row's holder and bean to the
	 * presenter, which can later pass them back through updateFanItem.
	 */
	private OnInnerViewClickListener innerClickListener = new OnInnerViewClickListener<FansAdapter.ViewHolder, UserRelationBean>() {

		@Override
		public void onInnerViewClick(FansAdapter.ViewHolder holder,
				UserRelationBean bean) {
			presenter.changeFollowState(holder, bean);
		}
	};
	/**
	 * Follow state last drawn on the button: 1 for followed, 0 for not followed; any other value
	 * passed to updateAttentionButton leaves it unchanged. The presenter reads it through
	 * getAttentionState.
	 */
	private int attentionState;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		userInfo = (UserArchivesBean) getArguments().getSerializable("userinfo");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.official_activity_layout, container,
				false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// findViews must run before the other two calls, which dereference the view fields it
		// assigns.
		findViews();
		initListeners();
		initListView();
		presenter.unregisterMessages();
	}

	private void initListView() {
		// Seeds index 0 so setFansCount can overwrite it with set; on an empty list, set would
		// throw IndexOutOfBoundsException.
		fansCountTitles.add("粉丝");
		refreshListView = new PullToRefreshListView(getContext());
		refreshListView.setPullLoadEnabled(true);
		listViews.add(refreshListView);
		// Each entry is cast to PullToRefreshListView, so only that type may be added to
		// listViews.
		for (View view : listViews) {
			ListView listView = ((PullToRefreshListView) view)
					.getRefreshableView();
			listView.setDivider(null);
			listView.setDividerHeight(0);
		}
		// The container gets its titles and pages here, before setFansCount calls setTitles on it.
		attentionContainer.setData(fansCountTitles, listViews);
		presenter.refreshList();
		setFansCount(userInfo.getRoomFollowNumber());
		setUserInfo(userInfo);
		// A live state of 1 shows the live-room entry; any other value hides it with GONE, so it
		// takes no space.
		if (userInfo.getLiveState() == 1){
			setLiveRoomVisible(View.VISIBLE);
		}else{
			setLiveRoomVisible(View.GONE);
		}
		updateAttentionButton(userInfo.getRoomFollow());
		refreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						presenter.refreshList();

					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						presenter.loadMore();
					}
				});
		refreshListView.getRefreshableView()
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						NBSEventTraceEngine.onItemClickEnter(view, position, this);
						Adapter adapter = parent.getAdapter();
						// The tapped row's bean comes from the list's own adapter, and its user id
						// opens that fan's home page.
						long userId = ((UserRelationBean) adapter
								.getItem(position)).getUserId();
						UserPresenter.start(getContext(), userId);
						NBSEventTraceEngine.onItemClickExit();
					}
				});
	}

	@Override
	public void updateAttentionButton(int followState) {
		// Example: state 1 shows the already-concerned text in grey and stores 1; state 0 shows
		// the follow text in the tag color and stores 0; a value such as 2 changes neither the
		// button nor attentionState.
		if (followState == 1) {
			attentionButton
					.setText(VLResourceUtils.getString(R.string.already_concerned));
			attentionButton.setTextColor(VLResourceUtils.getColor(R.color._7c7c7c)); 
			attentionState = 1;
		} else if (followState == 0) {
			attentionButton
					.setText(VLResourceUtils.getString(R.string.user_attention));
			attentionButton.setTextColor(VLResourceUtils.getColor(R.color.hot_tag_color)); 
			attentionState = 0;
		}
	}

	private void findViews() {
		attentionContainer = (NavigationViewPagerContainer) findViewById(R.id.official_attention);
		attentionButton = (TextView) findViewById(R.id.official_attention_btn);
		detailsView = (TextView) findViewById(R.id.official_details);
		nameView = (TextView) findViewById(R.id.official_name);
		avatarView = (VLRoundImageView) findViewById(R.id.official_image);
		infoContainer = findViewById(R.id.official_info_container);
		backButton = findViewById(R.id.official_back);
		liveRoomView = findViewById(R.id.official_room_live);
	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		liveRoomView.setOnClickListener(this);
		attentionButton.setOnClickListener(this);
	}

	@Override
	public void showState(int state) {

	}

	@Override
	public void dismissDialog() {

	}

	@Override
	public void showErrorMessage(int requestId, int status_code, String errMsg) {
		// requestId is not used; only the status code and the message reach showError.
		showError(status_code, errMsg);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {

			case R.id.official_attention_btn:
				// The bean decides the follow action and is given the presenter to carry it out.
				userInfo.attent(presenter);
				break;
			case R.id.official_back:
				getActivity().finish();
				break;
			case R.id.official_room_live:
				RoomPresenter.startRoom(getContext(), userInfo.userId,
						userInfo.getRoomId(), "");
				break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	@Override
	public int getAttentionState() {
		return attentionState;
	}

	@Override
	public void setAttentionClickable(boolean isAttentioning) {
		// The flag is passed straight to setClickable, so true enables taps and false blocks them.
		attentionButton.setClickable(isAttentioning);
	}

	@Override
	public long getRoomId() {
		return userInfo.getRoomId();
	}

	public void setLiveRoomVisible(int visibility) {
		liveRoomView.setVisibility(visibility);
	}

	public void setFansCount(int count) {
		// For count 25, the string "25" fills the user_fans_text template; that text replaces the
		// title at index 0, and the container is given the updated titles.
		String fansCountStr = getResources().getString(R.string.user_fans_text,
				count + "");
		fansCountTitles.set(0, fansCountStr);
		attentionContainer.setTitles(fansCountTitles);
	}

	public void setUserInfo(UserArchivesBean bean) {
		nameView.setText(bean.getRoomName());
		detailsView.setText(bean.getRoomDesc());
		// In layout preview mode the image load is skipped; the name and description are already
		// set.
		if (avatarView.isInEditMode()) {
			return;
		}
		// On success, FastBlur.blurScaled blurs the loaded bitmap into the header background and
		// the avatar is shown; on failure, the avatar becomes INVISIBLE and keeps its space.
		WboImageLoaderModel.getInstance().displayImageWithListener(WboImageUrlUtils.getImageRootUrl(bean.getRoomCover()), avatarView,
				WboImageLoaderModel.getCacheOptions(),
				new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						super.onLoadingComplete(imageUri, view, loadedImage);

						BitmapDrawable drawableBg = new BitmapDrawable(
								FastBlur.blurScaled(loadedImage));
						infoContainer.setBackgroundDrawable(drawableBg);
						avatarView.setVisibility(View.VISIBLE);
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						super.onLoadingFailed(imageUri, view, failReason);
						avatarView.setVisibility(View.INVISIBLE);

					}
				});

	}

	@Override
	public void setFansList(List<UserRelationBean> userRelationBeanslist) {
		// The first delivery creates the adapter and attaches it to the list; later deliveries
		// replace its items.
		if (fansAdapter == null) {
			fansAdapter = new FansAdapter(getContext(), userRelationBeanslist,
					innerClickListener);
			refreshListView.getRefreshableView()
					.setAdapter(fansAdapter);
		} else {
			fansAdapter.setItems(userRelationBeanslist);
		}
	}

	@Override
	public void appendFansList(List<UserRelationBean> userRelationBeans) {
		// The first delivery uses the same setup, so an append that arrives before any refresh
		// still fills the list; after that, addItems extends the current items.
		if (fansAdapter == null) {
			fansAdapter = new FansAdapter(getContext(), userRelationBeans,
					innerClickListener);
			refreshListView.getRefreshableView()
					.setAdapter(fansAdapter);
		} else {
			fansAdapter.addItems(userRelationBeans);
		}
	}

	@Override
	public void finishRefresh() {
		refreshListView.onPullDownRefreshComplete();
	}

	@Override
	public void finishLoadMore() {
		refreshListView.onPullUpRefreshComplete();
	}

	@Override
	public void updateFanItem(FansAdapter.ViewHolder holder,
							   UserRelationBean bean) {
		// The row shows the followed label only when isFollow equals 1.
		holder.itemView.setIsFllowTv(bean.getIsFollow() == 1);
	}

}
