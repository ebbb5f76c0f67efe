/*
 * Shows the event list in a pull-to-refresh list inside a pager. First creation, pull-down and a
 * tap on the load-failed view all run loadData, which asks ActivityListModel for the list; the
 * model's callback fills EventMoreList's cache, and loadData then takes the first five items from
 * it. Pull-up runs loadMore, which takes the next five from the same cache without a new request.
 * activityList and adapter are shared by both paths, and loadMore does nothing until loadData has
 * succeeded once.
 */
package com.rensano.android.main.event;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLFragmentInPager;
import com.rensano.android.R;
import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshBase.OnRefreshListener;
import com.pulltorefresh.PullToRefreshListView;

import java.util.List;

public class ActivityListFragment extends VLFragmentInPager
{
	public static ActivityListFragment newInstance() {
		return new ActivityListFragment();
	}
	
	private ActivityListModel model;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Set here so it is ready before onCreateView runs, which starts loadData through this
		// model.
		model = getModel(ActivityListModel.class);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		return initView(inflater);
	}
	
	PullToRefreshListView refreshListView;
	List<ActivityListBean> activityList;
	EventAdapter adapter;
	RelativeLayout contentLayout;
	
	@SuppressLint("InflateParams")
	private View initView(LayoutInflater inflater){
		View view =inflater.inflate(R.layout.activitylist_layout, null);
		
		contentLayout = (RelativeLayout) view.findViewById(R.id.activity_layout);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.activity_listview);
		
		// Paging happens only on an explicit pull-up; the list has no scroll-to-load.
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.setOnRefreshListener(new OnRefreshListener<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// 下拉刷新
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				loadMore();
			}
		});
		
		// 加载数据
		loadData();
		
		view.findViewById(R.id.activitylist_loadfailed).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				loadData();
			}
		});
		
		return view;
	}
	
	/**
	 * On success the first page comes from the cache the model's callback has just replaced, so a
	 * refresh restarts paging at item 0 and turns pull-up back on. The pull-down spinner is
	 * stopped whether or not the request failed; on failure the shown list stays as it was.
	 */
	final void loadData()
	{
		model.getActivityList(new VLAsyncHandler<String>(this, 0) {
			@Override
			public void onFinished(String v, Error error) {
				if (error == null) {
					activityList = EventMoreList.getMoreList(0,5);
					refreshListView.setPullLoadEnabled(true);
					if (adapter == null) {
						adapter = new EventAdapter(activityList, getActivity());
						refreshListView.getRefreshableView().setAdapter(adapter);
					} else {
						adapter.notifiDataSetChanged(activityList);
					}
				}
				refreshListView.onPullDownRefreshComplete();
			}
		});
	}
	
	final void loadMore()
	{
		if (activityList == null || adapter == null) {
			refreshListView.onPullUpRefreshComplete();
			return;
		}
		// With 12 cached items and 5 shown, this takes items 5 to 9; the next pull-up takes 10 and
		// 11.
		List<ActivityListBean> tempList =EventMoreList.getMoreList(activityList.size(), EventMoreList.FIVE);
		refreshListView.setPullLoadEnabled(true);
		// A page shorter than FIVE means the cache is used up, so pull-up is turned off. The next
		// successful loadData turns it back on.
		if (tempList.size()<EventMoreList.FIVE) {
			refreshListView.setPullLoadEnabled(false);
		}
		refreshListView.onPullUpRefreshComplete();
		activityList.addAll(tempList);
		adapter.notifiDataSetChanged(activityList);
	}
}
