/*
 * Shows the black list on the paged list screen of RelationListActivity: the base class's load
 * hooks call BlackPresenter, whose pages come back through appendItems and refreshItems into one
 * BlackAdapter. A row's button asks the presenter to remove that user, and onBlackRemoved then
 * drops the row and shows state 2 once the list is empty.
 */
package com.galnotec.live.relation.black.view;

import android.os.Bundle;

import com.galnotec.live.relation.black.presenter.BlackPresenter;
import com.galnotec.live.relation.black.view.adapter.BlackAdapter;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.commview.RelationListActivity;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 黑名单：host of BlackPresenter and BlackAdapter; a row's button takes the user off the list.
 */
public class BlackActivity extends RelationListActivity implements IBlackView {
    private BlackAdapter adapter;
    private BlackPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before initList, so the presenter exists whenever a load hook runs.
        presenter = new BlackPresenter(this);
        initList(R.layout.activity_black, R.id.actBlackTitle, R.string.black_list, R.id.actBlackExplain, R.id.actBlackListView);
    }

    @Override
    protected void loadFirstPage() {
        presenter.loadFirstPage();
    }

    @Override
    protected void loadNextPage() {
        presenter.loadNextPage();
    }

    @Override
    protected void reload() {
        presenter.refresh();
    }

    @Override
    public void onBlackRemoved(BlackAdapter.ViewHolder holder, UserRelationBean bean) {
        adapter.removeItem(bean);
        if (adapter.getCount() == 0) {
            // Removing the last row switches the screen to state 2 instead of leaving an empty
            // list.
            showState(2);
        }
    }

    @Override
    public <T> void appendItems(List<T> list) {
        // The first page creates and attaches the adapter, and later pages are appended to it; the
        // raw List casts are needed because T is not bound to UserRelationBean.
        if (adapter == null) {
            adapter = new BlackAdapter(this, (List) list, new OnInnerViewClickListener<BlackAdapter.ViewHolder, UserRelationBean>() {
                @Override
                public void onInnerViewClick(BlackAdapter.ViewHolder holder, UserRelationBean bean) {
                    presenter.removeBlack(holder, bean);
                }
            });
            listView.setAdapter(adapter);
        } else {
            adapter.appendData((List) list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public <T> void refreshItems(List<T> list) {
        // Relies on appendItems having created the adapter; called before any page has arrived,
        // adapter is null.
        adapter.setData((List) list);
        adapter.notifyDataSetChanged();
    }
}
