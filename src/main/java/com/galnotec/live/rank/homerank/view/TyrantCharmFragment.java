/*
 * Shows one ranking list, chosen by a tab id and a data type passed in as arguments, and lets
 * TyrantCharmPresenter fill it. The fragment builds the pull-to-refresh list and its adapter first
 * and then starts the presenter. The presenter reads the tab id and data type back through
 * getRankType and getPeriod, and answers through setData, appendData, finishRefresh,
 * finishLoadMore, showEmptyState and hideEmptyView. User actions go the other way: a pull-down, a
 * tap on the empty-state view and a tap on a row each call into the presenter.
 */
package com.galnotec.live.rank.homerank.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.rank.homerank.bean.TyrantCharmInfo;
import com.galnotec.live.rank.homerank.presenter.TyrantCharmPresenter;
import com.galnotec.live.rank.homerank.view.adapter.TyrantCharmAdapter;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * Package: com.galnotec.live.rank.homerank.view
 * Desc: 土豪榜-魅力榜
 *
 */
public class TyrantCharmFragment extends WboFragment implements ITyrantCharmView{
    /**
     * Built with this view when the fragment is constructed, before the arguments are read, so it
     * can only get tabId and dataType later through getRankType and getPeriod.
     */
    private TyrantCharmPresenter presenter = new TyrantCharmPresenter(this);
    private PullToRefreshListView refreshListView;
    private ListView listView;
    public TyrantCharmAdapter adapter;
    private DataExplaintionView dataView;

    private int tabId = 0;//榜单分类
    private int dataType = 0;//数据分类

    /**
     * Create the fragment through this factory, because onCreate reads TAB_ID and DATA_TYPE back
     * from getArguments() and expects the bundle to be there.
     */
    public static TyrantCharmFragment newInstance(int tabId, int dataType) {
        TyrantCharmFragment f = new TyrantCharmFragment();
        Bundle args = new Bundle();
        args.putInt("TAB_ID", tabId);
        args.putInt("DATA_TYPE", dataType);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabId = getArguments().getInt("TAB_ID");
        dataType = getArguments().getInt("DATA_TYPE");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_homerank_common, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views and adapter are built before presenter.init, so any data the presenter delivers
        // already has an adapter and list to land in.
        initViews();
        presenter.init();
    }

    private void initViews(){
        dataView = (DataExplaintionView) getView().findViewById(R.id.dataView);
        refreshListView = (PullToRefreshListView) getView().findViewById(R.id.homerank_common_lv);
        refreshListView.setPullLoadEnabled(false);
        listView = refreshListView.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        // The adapter gets tabId, and setData and appendData later write into this same instance.
        adapter = new TyrantCharmAdapter(tabId);
        listView.setAdapter(adapter);
        // Tapping the empty-state view reloads from the first page, which works as a retry.
        dataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                presenter.loadFirstPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // This reloads from the first page; onPullUpToRefresh below asks for the next page.
                presenter.loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                presenter.loadNextPage();
            }

        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // position indexes the adapter's backing list directly, and the row's user id is
                // handed to the presenter along with the hosting activity.
                TyrantCharmInfo info = adapter.getData().get(position);
                long userId = info.getUserId();
                presenter.openUserHome(getActivity(), userId);
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    @Override
    public void setData(List<TyrantCharmInfo> list) {
        // Clears and then adds, so a first-page result replaces the rows on screen instead of
        // appending to them.
        adapter.getData().clear();
        adapter.addData(list);
    }

    @Override
    public void appendData(List<TyrantCharmInfo> list) {
        // Next-page results go after the existing rows without clearing them.
        adapter.addData(list);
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
    public void showEmptyState(int showType) {
        // dataView is only found in initViews, so this call does nothing if it comes before that
        // point.
        if (dataView != null) {
            dataView.setVisibility(View.VISIBLE);
            dataView.setText(VLResourceUtils.getString(R.string.datanone_tip));
            dataView.setShowType(showType);
        }
    }

    @Override
    public void hideEmptyView() {
        dataView.setVisibility(View.GONE);
    }

    @Override
    public int getRankType() {
        // Gives the presenter the tab id and data type that onCreate read from the arguments.
        return tabId;
    }
    @Override
    public int getPeriod() {
        return dataType;
    }

}
