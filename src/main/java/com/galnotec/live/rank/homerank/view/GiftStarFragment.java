/*
 * Fragment showing one gift ranking list in a pull-to-refresh list with an empty-state view. Its
 * tab id and data type come from the arguments, and GiftStarPresenter reads them back through the
 * IGiftStarView getters. User actions go to the presenter: pull down, pull up, tapping the empty
 * view, tapping a user and expanding a row. The presenter answers through setData, appendData, the
 * finish methods, the empty-state methods and refreshItem.
 */
package com.galnotec.live.rank.homerank.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.rank.homerank.bean.GiftStarInfo;
import com.galnotec.live.rank.homerank.presenter.GiftStarPresenter;
import com.galnotec.live.rank.homerank.view.adapter.GiftStarAdapter;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 礼物达人Fragment
 */
public class GiftStarFragment extends WboFragment implements IGiftStarView {
    private PullToRefreshListView pullList;
    private ListView listView;
    private GiftStarAdapter adapter;
    private DataExplaintionView dataView;

    /**
     * Holds the tab type given by the creator (ContainnerFragment passes 3 or 4) and is handed to
     * the adapter.
     */
    private int tabId = 0;
    /**
     * This page's position among the container's tabs.
     */
    private int dataType = 0;
    /**
     * Replaced by a new presenter in onActivityCreated; the instance made here is only used until
     * then.
     */
    private GiftStarPresenter presenter = new GiftStarPresenter(this);

    public static GiftStarFragment newInstance(int tabId, int dataType) {
        GiftStarFragment fragment = new GiftStarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("TAB_ID", tabId);
        bundle.putInt("DATA_TYPE", dataType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        tabId = bundle.getInt("TAB_ID");
        dataType = bundle.getInt("DATA_TYPE");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new GiftStarPresenter(this);
        initViews();
        // Runs after initViews, so the listeners set there already refer to the new presenter.
        presenter.unregisterMessages();
    }

    private void initViews() {
        dataView = (DataExplaintionView) getView().findViewById(R.id.dataView);
        pullList = (PullToRefreshListView) getView().findViewById(R.id.homerank_common_lv);
        listView = pullList.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        pullList.setPullLoadEnabled(false);

        adapter = new GiftStarAdapter(getActivity(), tabId);
        adapter
                .setOnItemClickListener(new GiftStarAdapter.OnItemOrInnerItemClickListener() {

                    @Override
                    public void onUserIdClick(long userId) {
                        presenter.openUserHome(getActivity(), userId);
                    }

                    @Override
                    public void onItemExpandClick(GiftStarInfo info, int position, View view,
                            ViewGroup root) {
                        // The row view and its parent go to the presenter, which can hand them
                        // back through refreshItem to redraw that row in place.
                        presenter.toggleInnerList(info,position,view,root);
                    }
                });

        listView.setAdapter(adapter);
        dataView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The trace calls bracket the reload so the click is recorded around it.
                NBSEventTraceEngine.onClickEventEnter(view, this);
                presenter.loadFirstPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        pullList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadNextPage();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_homerank_common, container, false);
    }

    @Override
    public int getTabId() {
        return tabId;
    }

    @Override
    public int getDataType() {
        return dataType;
    }

    @Override
    public void setData(List<GiftStarInfo> list) {
        // Old rows are cleared first, so a refresh replaces the list rather than extending it.
        adapter.getItems().clear();
        adapter.addItems(list);
    }

    @Override
    public void appendData(List<GiftStarInfo> list) {
        // Keeps the existing rows and adds the new page after them.
        adapter.addItems(list);
    }

    @Override
    public void finishRefresh() {
        pullList.onPullDownRefreshComplete();
    }

    @Override
    public void finishLoadMore() {
        pullList.onPullUpRefreshComplete();
    }

    @Override
    public void showEmptyState(int code) {
        // dataView is null until initViews runs, so earlier calls are ignored. The text is the
        // same for every code, and only the show type changes.
        if (dataView != null) {
            dataView.setVisibility(View.VISIBLE);
            dataView.setText(VLResourceUtils.getString(R.string.datanone_tip));
            dataView.setShowType(code);
        }
    }

    @Override
    public void hideEmptyView() {
        // There is no null check here, unlike showEmptyState, so this must only be called after
        // initViews.
        dataView.setVisibility(View.GONE);
    }

    @Override
    public void showError(int requestCode, int errorCode, String msg) {
        // Drops requestCode and uses the inherited two-argument showError.
        showError(errorCode, msg);
    }

    @Override
    public void refreshItem(int position,View oldView,ViewGroup root) {
        adapter.refreshItem(position, oldView, root);
    }
}
