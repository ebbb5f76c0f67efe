/*
 * Lists host categories, each under its own sticky header, in a pull-down-refresh list backed by
 * ClassifyModel. onCreate fetches the model, onCreateView inflates the layout, and
 * onActivityCreated configures the list. loadData and showData then run in that order, so whatever
 * getClassifyData returns at once is shown before ClassifyDataCallback brings the requested data.
 * Each successful delivery swaps in a new ClassifyFragmentAdapter.
 */
package com.rensano.android.main.classify;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLFragmentInPager;
import com.pulltorefresh.PullToRefreshBase;
import com.rensano.android.R;
import com.rensano.android.lib.pulltorefresh.PullToRefreshStickListView;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ClassifyFragment extends VLFragmentInPager {
    PullToRefreshStickListView refreshView;
    private StickyListHeadersListView listView;
    private ClassifyFragmentAdapter adapter;
    /**
     * Category sections to show; each load replaces this list.
     */
    List<ClassifyFragmentAdapter.StickyListItemData> data = new ArrayList<>();
    private ClassifyModel model;

    final void loadData() {
        // Holds the list parsed from the bytes the model returns at once, which is empty when
        // there are none. The callback replaces it later.
        data = model.getClassifyData(new ClassifyDataCallback(this,
                ClassifyFragment.this, 0));
    }

    final void showData() {
        // A new adapter is set on every call, so the list is rebuilt rather than updated in place.
        if (data != null) {
            adapter = new ClassifyFragmentAdapter(getActivity(), data);
            listView.setAdapter(adapter);
        }
    }

    public static ClassifyFragment newInstance() {
        ClassifyFragment fragment = new ClassifyFragment();
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final View view = getView();
        refreshView = ((PullToRefreshStickListView) view.findViewById(R.id.classify_listView));
        listView = refreshView.getRefreshableView();
        listView.getWrappedList().setFocusable(false);
        // Only pull-down refresh is active. Pull-up and scroll loading stay off, which is why
        // onPullUpToRefresh is empty.
        refreshView.setPullLoadEnabled(false);
        refreshView.setScrollLoadEnabled(false);
        refreshView.setPullRefreshEnabled(true);
        refreshView.setOnRefreshListener(new ClassifyRefreshListener(this));

        loadData();
        showData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = getModel(ClassifyModel.class);
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classify, container, false);
        return view;
    }

    /** 分类数据到达后换上新的列表 */
    static final class ClassifyDataCallback extends VLAsyncHandler<List<ClassifyFragmentAdapter.StickyListItemData>> {
        private final ClassifyFragment fragment;

        ClassifyDataCallback(ClassifyFragment fragment, Object holder, int schedulerType) {
            super(holder, schedulerType);
            this.fragment = fragment;
        }

        @Override
        protected void handle(boolean success) {
            // The spinner is closed even on failure, and a failed load keeps the sections already
            // shown.
            fragment.refreshView.onPullDownRefreshComplete();
            if (success) {
                fragment.data = getParam();
                fragment.showData();
            }
        }
    }

    /** 下拉刷新重新拉取分类 */
    static final class ClassifyRefreshListener implements PullToRefreshBase.OnRefreshListener<StickyListHeadersListView> {
        private final ClassifyFragment fragment;

        ClassifyRefreshListener(ClassifyFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
            // Pull-down reruns the same load, and its callback later replaces the data.
            fragment.loadData();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
        }
    }
}
