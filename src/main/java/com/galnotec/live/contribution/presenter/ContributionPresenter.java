/*
 * Drives the contribution ranking screen. It takes the broadcast id from the view, fetches pages
 * through ContributionModel and turns each result into loading, error, empty-state, refresh or
 * append calls on the view. The page counter is shared between the first-page load and loadMore,
 * so the first-page load must come first for pages to follow in order.
 */
package com.galnotec.live.contribution.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.contribution.bean.ContributionInfoBean;
import com.galnotec.live.contribution.model.ContributionModel;
import com.galnotec.live.contribution.model.IContributionModel;
import com.galnotec.live.contribution.view.IContributionView;

import java.util.List;

/**
 * 模块说明:贡献榜Activity专用presenter
 */
public class ContributionPresenter extends Presenter {
    private IContributionView view;
    private IContributionModel model;

    private int page = 1;

    public ContributionPresenter(IContributionView view) {
        this.view = view;
        model = new ContributionModel();
    }

    /**
     * Resets page to 1 before requesting, so a reload after several loadMore calls starts over; an
     * empty first page shows state 2 instead of refreshing.
     */
    public void unregisterMessages() {
        page = 1;
        view.showLoading();

        model.loadContributions(view.getBroadcastId(), page, view.getPageIndex(), new VLAsyncHandler<List<ContributionInfoBean>>(null, 0) {

            @Override
            protected void onResult(boolean isSuccess) {
                view.hideLoading();

                if (!isSuccess) {
                    view.showErrorMessage(0, getErrorInfo(), getErrorMessage());
                } else if (getResult().size() == 0) {
                    view.showState(2);
                } else {
                    // First-page results go to refreshItems, while later pages go to appendItems.
                    view.refreshItems(getResult());
                }
            }
        });
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // The counter moves ahead before the request and is rolled back on failure, e.g. page 3
        // failing returns it to 2, so the next loadMore asks for 3 again.
        page += 1;
        view.showLoading();
        model.loadContributions(view.getBroadcastId(), page, view.getPageIndex(), new VLAsyncHandler<List<ContributionInfoBean>>(null, 0) {

            @Override
            protected void onResult(boolean isSuccess) {
                view.hideLoading();

                if (!isSuccess) {
                    page -= 1;
                    view.showErrorMessage(0, getErrorInfo(), getErrorMessage());
                } else {
                    // Unlike the first-page path, an empty page here is appended rather than shown
                    // as the empty state.
                    view.appendItems(getResult());
                }
            }
        });
    }

    /**
     * 进入用户详情
     */
    public void onUserClick(long userId) {
        view.showUser(userId);
    }

    public void reload() {
        unregisterMessages();
    }
}
