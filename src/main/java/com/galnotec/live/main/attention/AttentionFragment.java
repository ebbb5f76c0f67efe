/*
 * Shows the hosts the user follows as a pull-to-refresh two-column list. When the user follows no
 * one, a header with a button to the hot list is added instead, together with a grid of
 * recommended talents. After the activity is created, initViews wires both lists and then refresh
 * loads page 1. Scrolling near the end loads further pages into the same adapter, and an empty
 * page adds a footer that marks the end. The page counter and the footer are shared between
 * refresh and loadMore, and refresh resets both. Census events are sent when the tab becomes
 * visible and when a successful refresh finds follows or finds none.
 */
package com.galnotec.live.main.attention;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.census.CensusModel;
import com.galnotec.census.annotation.FromTrace;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.live.main.HomeBaseFragment;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.commmodel.HomeModel;
import com.galnotec.live.main.master.bean.MasterBean;
import com.galnotec.live.main.master.presenter.MasterPresenter;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

import java.util.List;

@NBSInstrumented
public class AttentionFragment extends HomeBaseFragment implements View.OnClickListener{
	
	private PullToRefreshListView attentionRefresh;
	private AttentionAdapter attentionAdapter;
	private PullToRefreshListView talentRefresh;
	private AttentionTalenAdapter talentAdapter;
	private DataExplaintionView dataView;
	private ListView attentionList;
	private View noLiveView;
	private ListView talentList;
	private Button noLiveButton;

	/**
	 * Number of the last requested page, starting at 1; loadMore increments it before each request
	 * and refresh resets it.
	 */
	private int page;
	private int pageSize;
	private LinearLayout hasLiveLayout;
	private View footerView;
	/**
	 * Set by the scroll listener before it calls loadMore and cleared when that result arrives, so
	 * scrolling starts only one request at a time.
	 */
	private boolean loadingMore;
	private boolean userVisible;

	private View talentHeader;

	public void setGoToHotListener(GoToHotListener goToHotListener) {
		this.goToHotListener = goToHotListener;
	}

	private GoToHotListener goToHotListener;
	
	public static AttentionFragment newInstance() {
		AttentionFragment f = new AttentionFragment();
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_attention, null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		// initViews must run first, because refresh uses the lists, the footer and the data view
		// that it sets up.
		refresh();
	}

	private void initViews() {
		page = 1;
		pageSize = 20;
		dataView = (DataExplaintionView) findView(R.id.dataView);
		attentionRefresh = (PullToRefreshListView) getView().findViewById(R.id.attention_listview);
		attentionList = attentionRefresh.getRefreshableView();
		// Pull-up loading is turned off here; further pages come from the scroll listener instead.
		attentionRefresh.setPullLoadEnabled(false);
		attentionList.setVerticalScrollBarEnabled(false);
		attentionList.setDivider(new ColorDrawable(getResources().getColor(R.color.global_background_f8)));
		attentionList.setDividerHeight(VLDensityUtils.dip2px(5));
		
		noLiveView = getView().findViewById(R.id.attention_no_live_ll);
		// It shows only as the follow list's header, which a view that has a parent cannot be.
		((ViewGroup) noLiveView.getParent()).removeView(noLiveView);
		talentRefresh = (PullToRefreshListView) getView().findViewById(R.id.talent_listview);
		talentList = talentRefresh.getRefreshableView();
		talentRefresh.setPullLoadEnabled(true);
		talentList.setVerticalScrollBarEnabled(false);
		talentList.setDivider(new ColorDrawable(getResources().getColor(R.color.global_background_f8)));
		talentList.setDividerHeight(VLDensityUtils.dip2px(3));
		talentList.setCacheColorHint(getResources().getColor(R.color.transparent));
		// This header of the talent list carries the button that leads to the hot list.
		talentHeader = LayoutInflater.from(getActivity()).inflate(R.layout.home_talent_list_header, null, false);
		noLiveButton = (Button) talentHeader.findViewById(R.id.attentioon_no_live_btn);
		talentList.addHeaderView(talentHeader);

		hasLiveLayout = (LinearLayout) getView().findViewById(R.id.attention_has_live_ll);
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_home_footer, null);
		attentionAdapter = new AttentionAdapter(getActivity());
		// Adding and removing the footer before and after setAdapter lets it be added again later.
		attentionList.addFooterView(footerView);
		attentionList.setAdapter(attentionAdapter);
		attentionList.removeFooterView(footerView);
		noLiveButton.setOnClickListener(this);
		attentionList.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// totalItemCount includes headers and footers. The check fires when the last
					// visible position is one before the end: e.g. first 3 plus 6 visible is 9,
					// against a total of 10. Lists of 4 items or fewer never load more.
					if (!loadingMore && (totalItemCount > 4) && ((firstVisibleItem + visibleItemCount) == totalItemCount - 1)) {
						loadingMore = true;
						loadMore();
					}

			}
		});
		attentionRefresh
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						refresh();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
						loadMore();
					}
				});
		talentRefresh
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
						refresh();
					}

					@Override
					public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

					}
				});
	}

    /**
     * A new adapter is built on each call, which replaces the previous grid instead of appending
     * to it.
     */
    private void showTalents(List<MasterBean> list) {
    	talentAdapter = new AttentionTalenAdapter(getActivity(), list);
    	talentList.setAdapter(talentAdapter);
	}

	private void loadMore() {
		// The page number is advanced before the request, so each call asks for the page after the
		// last one requested.
		page = page + 1;
		HomeModel.getInstance().getHostList(page, pageSize,
				new VLAsyncHandler<List<HostBean>>(getActivity(), 0) {

					@Override
					protected void onResult(boolean success) {
						loadingMore = false;
						attentionRefresh.onPullUpRefreshComplete();

						if (!success) {
							showError(getErrorCode(), getErrorMessage());
						}

						// An empty page is taken as the end of the data, and the footer is added
						// once, guarded by the count check.
						if (getResult() == null || getResult().size() == 0) {
							if (attentionList.getFooterViewsCount() == 0) {
								attentionList.addFooterView(footerView);
							}
						} else {
							// Appends to the adapter's own list and passes that list back, so the
							// rows are regrouped and the list is notified.
							attentionAdapter.getHosts().addAll(getResult());
							attentionAdapter.setHosts(attentionAdapter.getHosts());
						}

					}

				});
	}

	private void refresh() {
		// Drops the end-of-list footer so that paging can add it again once the new data runs out.
		if(attentionList.getFooterViewsCount() == 1) {
			attentionList.removeFooterView(footerView);
		}
		// Hides the followed list behind the data view until page 1 answers.
		showDataView(0);
		page = 1;
		HomeModel.getInstance().getHostList(page, pageSize,
				new VLAsyncHandler<List<HostBean>>(getActivity(), 0) {

					@Override
					protected void onResult(boolean success) {
						// Runs on failure too, so the list comes back and both pull-down
						// indicators stop in every case.
						showList();
						attentionRefresh.onPullDownRefreshComplete();
						talentRefresh.onPullDownRefreshComplete();

						if (!success) {
							showError(getErrorCode(), getErrorMessage());
						} else {
							List<HostBean> list = getResult();
							// No follows: the no-live header is added at most once, and the talent
							// list is shown while recommendations load.
							if(list == null || list.size() == 0) {
								if(attentionList.getHeaderViewsCount() == 0) {
									attentionList.addHeaderView(noLiveView);
								}
								hasLiveLayout.setVisibility(View.GONE);
								noLiveView.setVisibility(View.VISIBLE);
								talentRefresh.setVisibility(View.VISIBLE);
								loadRecommend();
							} else {
								removeNoLiveHeader();
								hasLiveLayout.setVisibility(View.VISIBLE);
								noLiveView.setVisibility(View.GONE);
								talentRefresh.setVisibility(View.GONE);
							}
							// Set in both branches, so an empty result also clears rows left over
							// from an earlier refresh.
							attentionAdapter.setHosts(list);
						}
					}
				});
	}

	/**
	 * Called each time a refresh finds follows, so its census event is sent on every such refresh,
	 * not only when a header is actually removed.
	 */
	private void removeNoLiveHeader() {
		CensusModel.getInstance().sendTj("21000", "21003", "", "", "", "/myFavorite");
		if(attentionList.getHeaderViewsCount() == 1) {
			attentionList.removeHeaderView(noLiveView);
		}
	}

	/**
	 * Fetches the first page of ten recommended talents; onResult ignores the success flag and
	 * passes whatever result it has to showTalents.
	 */
	private void loadRecommend() {
		CensusModel.getInstance().sendTj("21000", "21002", "", "", "", "/recommend");
		HomeModel.getInstance().getMasterList(1, 10, new VLAsyncHandler<List<MasterBean>>(getActivity(), 0) {

			@Override
			protected void onResult(boolean event) {
				showTalents(getResult());
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		// The hot-list button in the talent header is the only view registered with this listener.
		switch (v.getId()) {
			case R.id.attentioon_no_live_btn:
				goToHot();
				break;
		}
	}

	@FromTrace(event = "master_more", from = "attention")
	private void startToMasterList() {
		MasterPresenter.start(getActivity());
	}

	@PointTrace(event = "hot_live")
	private void goToHot() {
		// Does nothing until a host has set a listener through setGoToHotListener.
		if (goToHotListener != null) {
			goToHotListener.onGoToHot();
		}
	}
	
	/**
	 * Shows the data view with the given type and hides the followed list; showList does the
	 * reverse.
	 */
	private void showDataView(int type) {
		dataView.setShowType(type);
		dataView.setVisibility(View.VISIBLE);
		attentionRefresh.setVisibility(View.GONE);
	}
	
	public void showList() {
		dataView.setVisibility(View.GONE);
		attentionRefresh.setVisibility(View.VISIBLE);
	}
	
	public interface GoToHotListener {
		public void onGoToHot();
	}

	@Override
	public void refreshPage() {
		refresh();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			// The census event is sent each time the tab becomes visible to the user.
			CensusModel.getInstance().sendTj("21000", "21001", "", "", "", "/favorite");
		}
		userVisible = isVisibleToUser;
	}
}
