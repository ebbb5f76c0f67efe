/*
 * Shared base for the relation list screens. initList inflates the layout, makes the title's back
 * button finish the screen, and routes pull-down, pull-up and taps on the explanation view to the
 * subclass's loadFirstPage, loadNextPage and reload, then calls reload once. The public show and
 * hide methods are the callbacks a presenter drives. They end the pull animations and switch
 * between the list and the explanation view, so after showState or dismissDialog exactly one of
 * the two is visible.
 */
package com.galnotec.live.relation.commview;

import android.view.View;
import android.widget.ListView;

import com.pulltorefresh.PullToRefreshBase;
import com.pulltorefresh.PullToRefreshListView;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.view.CommonTitleView;
import com.galnotec.live.view.DataExplaintionView;

/**
 * The host of a user list (fans, follows, blacklist): a title, a pull-to-refresh list and the explanation
 * view that stands in its place when there is nothing to show. The subclass loads the pages.
 */
public abstract class RelationListActivity extends WboActivity {
    protected PullToRefreshListView refreshListView;
    /**
     * The inner ListView of refreshListView; subclasses set their adapter on it.
     */
    protected ListView listView;
    /**
     * Shown in place of the list by showState and hidden again by dismissDialog.
     */
    protected DataExplaintionView explainView;

    /** Sets the content view and its title; pulls and a tap on the explanation load through the subclass, which loads now. */
    protected void initList(int layoutId, int titleId, int titleText, int explainId, int listId) {
        setContentView(layoutId);
        CommonTitleView titleView = (CommonTitleView) findViewById(titleId);
        titleView.setTitle(titleText);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        explainView = (DataExplaintionView) findViewById(explainId);
        refreshListView = (PullToRefreshListView) findViewById(listId);
        // Both pull directions are enabled, so a pull-down refresh and a pull-up next page can
        // each reach the subclass.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadNextPage();
            }
        });
        explainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        // reload runs last, after every view is found and every listener is set, so the subclass's
        // callbacks can use listView and explainView. Subclasses must create whatever reload uses
        // before they call initList.
        reload();
    }

    protected abstract void loadFirstPage();

    protected abstract void loadNextPage();

    protected abstract void reload();

    public void showLoading() {
    }

    public void showEmpty() {
        // Ends only the pull-up animation and leaves the pull-down one as it is.
        refreshListView.onPullUpRefreshComplete();
    }

    public void hideLoading() {
    }

    public void showError() {
        // Ends only the pull-down animation.
        refreshListView.onPullDownRefreshComplete();
    }

    public int getPageIndex() {
        // Returns the fixed value 20 for every subclass.
        return 20;
    }

    public void showErrorMessage(int requestId, int error, String errorMessage) {
        // Ends both pull animations before handing the code and message to handleServerError, so
        // the list stops spinning whichever pull started the request.
        refreshListView.onPullUpRefreshComplete();
        refreshListView.onPullDownRefreshComplete();
        handleServerError(error, errorMessage);
    }

    public void showState(int state) {
        // The state value is passed unchanged to the explanation view, which picks what it shows;
        // the list is hidden while it is up.
        explainView.setShowType(state);
        explainView.setVisibility(View.VISIBLE);
        refreshListView.setVisibility(View.GONE);
    }

    public void dismissDialog() {
        explainView.setVisibility(View.GONE);
        refreshListView.setVisibility(View.VISIBLE);
    }
}
