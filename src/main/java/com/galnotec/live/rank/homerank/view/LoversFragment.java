/*
 * Fragment showing the lovers ranking for one period tab: a header image above a pull-to-refresh
 * list, with an empty-state view. dataType is the tab position passed by ContainnerFragment. It
 * chooses the header image and height and the wording of the empty state. User actions go to
 * LoversPresenter, which reads getDataType and answers through the list, indicator and empty-state
 * methods.
 */
package com.galnotec.live.rank.homerank.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.rank.homerank.bean.LoversInfo;
import com.galnotec.live.rank.homerank.presenter.LoversPresenter;
import com.galnotec.live.rank.homerank.view.adapter.LoversAdapter;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 情侣榜Fragment
 */
public class LoversFragment extends WboFragment implements ILoversView {
    private PullToRefreshListView pullList;
    private ListView listView;
    private LoversAdapter adapter;
    private DataExplaintionView dataView;
    private ImageView headerImage;
    /**
     * Overwritten from the arguments in onCreate; ContainnerFragment passes 2.
     */
    private int tabId = 1;
    /**
     * Tab position from the arguments. A value outside 0 to 3 keeps the layout's header image and
     * height, and gives the empty state no period text.
     */
    private int dataType = 1;
    /**
     * Replaced by a new presenter in onActivityCreated, before initViews wires the listeners to
     * it.
     */
    private LoversPresenter presenter = new LoversPresenter(this);

    public static LoversFragment newInstance(int tabId, int dataType) {
        LoversFragment fragment = new LoversFragment();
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_homerank_common, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new LoversPresenter(this);
        initViews();
        presenter.unregisterMessages();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
        headerImage = (ImageView) findView(R.id.homerank_common_iv);
        ViewGroup.LayoutParams params = headerImage.getLayoutParams();
        // Header height follows screen width. For example, a 1080 px wide screen with dataType 2
        // gives 1080 × 0.53 = 572.4, cast down to 572 px. Types 0 and 1 share one image and the
        // 0.3 factor.
        if (dataType == 0) {
            headerImage.setImageResource(R.drawable.rank_lovers_weekprompt);
            params.height = (int) (VLDensityUtils.getScreenWidth() * 0.3);
        } else if (dataType == 1) {
            headerImage.setImageResource(R.drawable.rank_lovers_weekprompt);
            params.height = (int) (VLDensityUtils.getScreenWidth() * 0.3);
        } else if (dataType == 2) {
            headerImage.setImageResource(R.drawable.rank_lovers_thismonth);
            params.height = (int) (VLDensityUtils.getScreenWidth() * 0.53);
        } else if (dataType == 3) {
            headerImage.setImageResource(R.drawable.rank_lovers_lastmonth);
            params.height = (int) (VLDensityUtils.getScreenWidth() * 0.66);
        }
        // The params are set back so the new height takes effect; for an unmatched dataType they
        // are set back unchanged.
        headerImage.setLayoutParams(params);

        dataView = (DataExplaintionView) getView().findViewById(R.id.dataView);
        pullList = (PullToRefreshListView) getView().findViewById(R.id.homerank_common_lv);
        pullList.setPullLoadEnabled(false);

        listView = pullList.getRefreshableView();
        listView.setVerticalScrollBarEnabled(false);
        listView.setDivider(null);
        // The adapter also gets dataType, so its rows can depend on the period.
        adapter = new LoversAdapter(getActivity(), dataType);
        listView.setAdapter(adapter);

        dataView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                presenter.loadFirstPage();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        adapter.setOnItemClickListener(new LoversAdapter.OnItemClickListener() {

            @Override
            public void onUserIdClick(long userId) {
                presenter.openUserHome(LoversFragment.this.getActivity(), userId);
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
    public int getDataType() {
        return dataType;
    }

    @Override
    public void setData(List<LoversInfo> list) {
        adapter.getItems().clear();
        adapter.addItems(list);
    }

    @Override
    public void appendData(List<LoversInfo> list) {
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
        if (dataView != null) {
            // Code 1 uses the generic no-data text and hides the header. Code 2 shows the header
            // with a message for the period. Any other code, 0 included, keeps the text and header
            // visibility set earlier.
            if (code == 1) {
                dataView.setText(VLResourceUtils.getString(R.string.nonedata_def));
                headerImage.setVisibility(View.GONE);
            } else if (code == 2) {
                headerImage.setVisibility(View.VISIBLE);
                if (dataType == 0) {
                    dataView.setText(VLResourceUtils.getString(R.string.lovers_thisweek_empty));
                } else if (dataType == 1) {
                    dataView.setText(VLResourceUtils.getString(R.string.lovers_lastweek_empty));
                } else if (dataType == 2) {
                    dataView.setText(VLResourceUtils.getString(R.string.lovers_thismonth_empty));
                } else if (dataType == 3) {
                    dataView.setText(VLResourceUtils.getString(R.string.lovers_lastmonth_empty));
                }
            }
            // Visibility and show type are applied for every code, after the text is chosen.
            dataView.setVisibility(View.VISIBLE);
            dataView.setShowType(code);
        }
    }

    @Override
    public void hideEmptyView() {
        dataView.setVisibility(View.GONE);
        // Showing the header again undoes code 1 hiding it, so the next successful load shows it.
        headerImage.setVisibility(View.VISIBLE);
    }
}
