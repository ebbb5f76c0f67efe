/*
 * Builds a room's rank page: a guard strip on top, and a row of tabs over ContributionFragments
 * made by ContributionFragementFactory, all driven by RoomRankPresenter. User actions (clicks,
 * pull to refresh, load more, a tab becoming visible) go to the presenter. The presenter answers
 * through the IRoomRankView methods, which find the target fragment by its rank type through
 * fragmentOf. The room id, anchor id and host nick come from the starting intent and are handed to
 * the presenter on request. Buying a guard opens a dialog whose purchase callback reloads the
 * guard list.
 */
package com.galnotec.live.rank.roomrank.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.market.guard.presenter.BuyGuardPresenter;
import com.galnotec.live.market.guard.view.IBuyGuardDialog;
import com.galnotec.live.rank.roomrank.bean.ContributionInfo;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.rank.roomrank.presenter.RoomRankPresenter;
import com.galnotec.live.rank.roomrank.view.adapter.RoomRankGuardAdapter;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.List;

/**
 * 房间榜单：host of RoomRankPresenter. The guards of the room on top, then one ContributionFragment
 * per tab (本场, 日, 周, 月) from ContributionFragementFactory, switched by the tab row.
 */
public class RoomRankActivity extends WboActivity implements IRoomRankView {

    /**
     * The tabs of one ranking page; index i of each list describes one tab.
     */
    public static class FragmentData {
        /**
         * fragments, titles and rankTypes are parallel lists, so they must have the same length
         * and order.
         */
        public List<WboFragment> fragments;
        public List<String> titles;
        public List<Integer> rankTypes;
    }

    private CommonTitleView titleView;
    private RoomRankGuardView guardView;
    private LinearLayout tabLayout;
    private FragmentData data;
    private RoomRankPresenter presenter;

    private long broadcastId;
    private long roomId;
    private String hostNick;
    private int rankType;
    private int tabIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roomrank);
        // Missing extras read as 0 for the ids and the type, and hostNick reads as null.
        broadcastId = getIntent().getLongExtra("broadcastId", 0);
        roomId = getIntent().getLongExtra("roomId", 0);
        hostNick = getIntent().getStringExtra("hostnick");
        // The fromType extra picks the opening tab: 0 opens the first tab, and any other value
        // opens the second.
        rankType = getIntent().getIntExtra("fromType", 0);
        presenter = new RoomRankPresenter(this);

        titleView = (CommonTitleView) findViewById(R.id.roomrank_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        guardView = (RoomRankGuardView) findViewById(R.id.roomrank_guardview);
        guardView.setOnItemClickListener(new RoomRankGuardAdapter.OnItemClickListener() {
            @Override
            public void onUserClick(long userId) {
                presenter.openUserHome(RoomRankActivity.this, userId);
            }

            @Override
            public void onPlaceholderClick() {
                presenter.showGuardItemDialog();
            }
        });
        // Paging of the guard list is left to the presenter, which answers through
        // appendGuardList.
        guardView.setOnLoadMoreListener(new RoomRankGuardView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreGuarders();
            }
        });
        findViewById(R.id.roomrank_open_guard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showGuardDialog();
            }
        });

        // Each onCreate builds new fragment instances from the factory, also after the activity is
        // recreated.
        data = new ContributionFragementFactory().createFragmentData(0);
        tabLayout = (LinearLayout) findViewById(R.id.roomrank_tabs);
        // One listener is shared by all tabs; each refresh or load-more call carries a rank type,
        // the same key fragmentOf uses to route results back.
        IContributionView.OnScrollAndItemClickListener listener = new IContributionView.OnScrollAndItemClickListener() {
            @Override
            public void onItemClick(long userId) {
                presenter.openUserHome(RoomRankActivity.this, userId);
            }

            @Override
            public void onRefresh(int type) {
                presenter.loadContribution(type);
            }

            @Override
            public void onLoadMore(int type) {
                presenter.loadMoreContribution(type);
            }

            @Override
            public void onTabVisible(int type) {
                presenter.censusContribution(type, broadcastId);
            }
        };
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // After recreation the FragmentManager has restored the old fragments into the container;
        // they are removed in the same transaction that adds the new ones, or both sets would be
        // stacked there.
        if (savedInstanceState != null && getSupportFragmentManager().getFragments() != null) {
            for (Fragment old : getSupportFragmentManager().getFragments()) {
                if (old != null && old.getId() == R.id.roomrank_container) {
                    transaction.remove(old);
                }
            }
        }
        // Each fragment must be a ContributionFragment, since the cast inside the loop throws
        // ClassCastException otherwise; tab i is created together with fragment i, so the row's
        // child order matches the lists.
        for (int i = 0; i < data.fragments.size(); i++) {
            ((ContributionFragment) data.fragments.get(i)).setScrollListener(listener);
            transaction.add(R.id.roomrank_container, data.fragments.get(i));
            TextView tab = new TextView(this);
            tab.setText(data.titles.get(i));
            tab.setPadding(30, 20, 30, 20);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        transaction.commitNow();
        // Outside a room (rank type not 0) the current show's tab is not loaded: start on the day's.
        showTab(rankType == 0 ? 0 : 1);
        presenter.unregisterMessages();
    }

    private void showTab(int index) {
        tabIndex = index;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < data.fragments.size(); i++) {
            WboFragment fragment = data.fragments.get(i);
            if (i == index) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            // Every fragment is told whether it is the visible one, so the hidden tabs get false.
            fragment.setUserVisibleHint(i == index);
            tabLayout.getChildAt(i).setSelected(i == index);
        }
        transaction.commitNowAllowingStateLoss();
    }

    private ContributionFragment fragmentOf(int type) {
        // indexOf boxes type to an Integer and compares by equals; for example, with rankTypes [0,
        // 1, 7, 30], type 7 gives index 2 and type 5 gives -1, so the method returns null.
        int index = data.rankTypes.indexOf(type);
        return index < 0 ? null : (ContributionFragment) data.fragments.get(index);
    }

    @Override
    public long getRoomId() {
        return roomId;
    }

    @Override
    public long getAnchorId() {
        return broadcastId;
    }

    @Override
    public String getRoomName() {
        // The room name given to the presenter is the host nick from the "hostnick" extra.
        return hostNick;
    }

    /**
     * rankType is the tab type (0, 1, 7, 30) and tabIndex the state: 0 loading, 2 empty.
     */
    @Override
    public void updateRank(int rankType, int tabIndex) {
        ContributionFragment fragment = fragmentOf(rankType);
        // Results for a rank type that has no tab are dropped.
        if (fragment != null) {
            // The state goes to the empty view and the refresh is finished, so an empty or failed
            // load does not leave the pull running.
            fragment.showEmptyView(tabIndex);
            fragment.finishRefresh();
        }
    }

    @Override
    public void setGuardList(List<GuarderInfo> guardList) {
        guardView.setHostGuardDataList(guardList);
    }

    @Override
    public void appendGuardList(List<GuarderInfo> guardList) {
        guardView.addGuardList(guardList);
    }

    @Override
    public void setContributionList(List<ContributionInfo> contributionList, int rankType) {
        ContributionFragment fragment = fragmentOf(rankType);
        if (fragment != null) {
            fragment.hideEmptyView();
            // The empty view is hidden because data arrived, and setFirstData then fills the
            // fragment with the first page.
            fragment.setFirstData(contributionList);
            fragment.finishRefresh();
        }
    }

    @Override
    public void appendContributionList(List<ContributionInfo> conList, int rankType) {
        ContributionFragment fragment = fragmentOf(rankType);
        if (fragment != null) {
            // A null page adds nothing but still ends the load-more below.
            if (conList != null) {
                fragment.setMoreData(conList);
            }
            fragment.finishLoadMore();
        }
    }

    @Override
    public void setPullEnabled(boolean isPullEnabled) {
        // The host of the room cannot buy a guard of himself.
        findViewById(R.id.roomrank_open_guard).setVisibility(isPullEnabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(String message) {
        titleView.setTitle(message);
    }

    @Override
    public void setRankType(int rankType) {
        // Overwrites the type read from the intent; the opening tab was already chosen from it in
        // onCreate.
        this.rankType = rankType;
    }

    @Override
    public int getRankType() {
        return rankType;
    }

    @Override
    public void setTabIndex(int tabIndex) {
        // The argument is looked up as a rank type through fragmentOf, so only that tab's empty
        // view is hidden.
        ContributionFragment fragment = fragmentOf(tabIndex);
        if (fragment != null) {
            fragment.hideEmptyView();
        }
    }

    /**
     * index is a tab type; the first tab to finish loading does not move the user's choice.
     */
    @Override
    public void selectTab(int index) {
    }

    @Override
    public void showBugGuardDialogFromGuard(long roomId, long anchorId) {
        // Both guard entry points open the same dialog; showBuyGuard takes the anchor id first.
        showBuyGuard(anchorId, roomId);
    }

    @Override
    public void showBugGuardDialogFromGuardItem(long roomId, long anchorId) {
        showBuyGuard(anchorId, roomId);
    }

    private void showBuyGuard(long anchorId, long roomId) {
        // The dialog is shown through a cast to android.app.Dialog, so createDialog must return a
        // Dialog subclass.
        IBuyGuardDialog dialog = BuyGuardPresenter.createDialog(this, anchorId, roomId);
        dialog.setOnActionListener(new IBuyGuardDialog.OnActionBuyGuardListener() {
            @Override
            public void onPurchased(boolean success) {
                // The guard list is reloaded whatever success says.
                presenter.loadGuarders();
            }

            @Override
            public void onBuyClick() {
                presenter.openCharge(RoomRankActivity.this);
            }
        });
        ((android.app.Dialog) dialog).show();
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // Server errors go to the shared handler, together with the error code.
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
