/*
 * Shows one user's fans. onCreate reads the user id, builds a FansPresenter and passes the layout
 * ids to initList, and from then on pulls and reloads become presenter calls with that id. The
 * presenter answers through appendItems, refreshItems and updateFollow. The adapter is created on
 * the first appendItems, and its follow button sends taps back to presenter.toggleFollow.
 */
package com.galnotec.live.relation.fans.view;

import android.os.Bundle;

import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.commview.RelationListActivity;
import com.galnotec.live.relation.fans.presenter.FansPresenter;
import com.galnotec.live.relation.fans.view.adapter.FansAdapter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 粉丝列表：host of FansPresenter and FansAdapter. Without a "userId" extra it shows the logged-in
 * user's fans.
 */
public class FansActivity extends RelationListActivity implements IFansView {
    private FansAdapter adapter;
    private FansPresenter presenter;
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing, this falls back to the logged-in user's id as it is at
        // creation time.
        userId = getIntent().getLongExtra("userId", UserModel.getInstance().getUserId());
        // Created before initList, because initList ends with reload, which calls this presenter.
        presenter = new FansPresenter(this);
        initList(R.layout.activity_fans, R.id.actFansTitle, R.string.fans, R.id.actFansExplain, R.id.actFansListView);
    }

    @Override
    protected void loadFirstPage() {
        presenter.loadPage(userId);
    }

    @Override
    protected void loadNextPage() {
        presenter.loadMore(userId);
    }

    @Override
    protected void reload() {
        presenter.refresh(userId);
    }

    @Override
    public void updateFollow(FansAdapter.ViewHolder holder, UserRelationBean bean) {
        // Only an isFollow of 1 shows as followed; 0 or any other value shows as not followed.
        holder.itemView.setIsFllowTv(bean.getIsFollow() == 1);
    }

    @Override
    public <T> void appendItems(List<T> list) {
        // The first call creates the adapter and sets it on the list. Later calls replace its
        // items through setItems, so appendItems resets the whole list rather than adding to it.
        if (adapter == null) {
            adapter = new FansAdapter(this, (List) list, new OnInnerViewClickListener<FansAdapter.ViewHolder, UserRelationBean>() {
                @Override
                public void onInnerViewClick(FansAdapter.ViewHolder holder, UserRelationBean bean) {
                    presenter.toggleFollow(holder, bean);
                }
            });
            listView.setAdapter(adapter);
        } else {
            adapter.setItems((List) list);
        }
    }

    @Override
    public <T> void refreshItems(List<T> list) {
        if (list != null) {
            // A null list is ignored. Otherwise the items are added to the adapter, which must
            // already exist from an earlier appendItems.
            adapter.addItems((List) list);
        }
    }
}
