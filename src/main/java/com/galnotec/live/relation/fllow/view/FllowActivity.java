/*
 * Shows the users one person follows. onCreate takes the user id, creates a FllowPresenter and
 * passes this screen's layout ids to initList, which turns pulls and reloads into presenter calls
 * with that id. Results come back through appendItems, refreshItems and updateFollow. The
 * FllowAdapter is made on the first appendItems, and its follow button forwards taps to
 * presenter.toggleFollow.
 */
package com.galnotec.live.relation.fllow.view;

import android.os.Bundle;

import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.commview.RelationListActivity;
import com.galnotec.live.relation.fllow.presenter.FllowPresenter;
import com.galnotec.live.relation.fllow.view.adapter.FllowAdapter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.view.OnInnerViewClickListener;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 关注列表：host of FllowPresenter and FllowAdapter. Without a "userId" extra it shows the logged-in
 * user's follows.
 */
public class FllowActivity extends RelationListActivity implements IFllowView {
    private FllowAdapter adapter;
    private FllowPresenter presenter;
    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no "userId" extra, the logged-in user's id is used, read once here.
        userId = getIntent().getLongExtra("userId", UserModel.getInstance().getUserId());
        // Must exist before initList, whose closing reload calls presenter.refresh.
        presenter = new FllowPresenter(this);
        initList(R.layout.activity_fllow, R.id.actFllowTitle, R.string.fllow, R.id.actFllowExplain, R.id.actFllowListView);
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
    public void updateFollow(FllowAdapter.ViewHolder holder, UserRelationBean bean) {
        // Maps isFollow onto the row's follow text: 1 shows as followed, anything else does not.
        holder.itemView.setIsFllowTv(bean.getIsFollow() == 1);
    }

    @Override
    public <T> void appendItems(List<T> list) {
        // Builds the adapter and attaches it on the first call. Each later call swaps in the new
        // list through setItems instead of adding to the old one.
        if (adapter == null) {
            adapter = new FllowAdapter(this, (List) list, new OnInnerViewClickListener<FllowAdapter.ViewHolder, UserRelationBean>() {
                @Override
                public void onInnerViewClick(FllowAdapter.ViewHolder holder, UserRelationBean bean) {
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
            // Skips null. Otherwise the items are added to the existing adapter, so an earlier
            // appendItems must have created it.
            adapter.addItems((List) list);
        }
    }
}
