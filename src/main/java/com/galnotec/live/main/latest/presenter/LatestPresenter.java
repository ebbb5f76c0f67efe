/*
 * Drives the paged list of family groups for the latest page. refresh reloads page 1 and replaces
 * the list, while unregisterMessages loads the page held in page and appends it. The page counter
 * holds the next page to request and moves forward only after a successful, non-empty result. Both
 * requests go through the HomeModel singleton with a VLAsyncHandler, and each outcome is pushed
 * back to ILatestView, which also ends the pull animation.
 */
package com.galnotec.live.main.latest.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.commmodel.HomeModel;
import com.galnotec.live.main.commmodel.IHomeModel;
import com.galnotec.live.main.hot.bean.GHBean;
import com.galnotec.live.main.latest.view.ILatestView;

import java.util.List;

public class LatestPresenter extends Presenter {

    public ILatestView view;
    private IHomeModel model;
    /**
     * Next page number to fetch; refresh sets it to 1, and each non-empty page raises it by one.
     */
    private int page;

    public LatestPresenter(ILatestView view) {
        this.view = view;
        model = HomeModel.getInstance();
    }

    /**
     * 进入直播间
     */
    public void enterRoom(HostBean hostBean) {
        view.enterRoom(hostBean);
    }

    /**
     * 下拉刷新
     */
    public void refresh(final boolean needHint) {
        view.setLoadingMore(false);
        // Reset to page 1 and show the state view in mode 0 while the request runs, which hides
        // the list.
        page = 1;
        view.showState(0);
        model.getGhList(page, new VLAsyncHandler<List<GHBean>>(this, 0) {
            @Override
            protected void onResult(boolean succ) {
                view.dismissDialog();
                if (succ) {
                    // A null or empty getResult() shows state 2 and leaves page at 1.
                    if (getResult() == null || getResult().size() <= 0) {
                        view.showState(2);
                    } else {
                        // Page 1 is in, so the next load-more call asks for page 2.
                        page += 1;
                        view.dismissDialog();
                        view.showError();
                        // appendItems on the fragment replaces the adapter's list with this page,
                        // so earlier rows are dropped.
                        view.appendItems(getResult());
                        view.scrollToTop();
                    }
                } else {
                    view.showState(1);
                    view.showErrorMessage(1, getErrorCode(), getErrorMessage());
                }
                // Runs on every outcome so the pull-down animation always ends.
                view.showError();
            }
        });
    }

    /**
     * 上拉加载更多
     */
    public void unregisterMessages() {
        // Requests the current page and adds it to the list; the fragment calls this when the list
        // is scrolled near its end or pulled up.
        model.getGhList(page, new VLAsyncHandler<List<GHBean>>(this, 0) {
            @Override
            protected void onResult(boolean succ) {
                if (succ) {
                    if (getResult() == null || getResult().size() == 0) {
                        // An empty page adds the no-more footer and leaves page and the fragment's
                        // loadingMore flag unchanged, so scrolling sends no further loads until a
                        // refresh clears the flag.
                        view.showFooter();
                    } else {
                        view.showEmpty();
                        // refreshItems appends to the adapter and clears loadingMore, so the next
                        // scroll to the end can load again.
                        view.refreshItems(getResult());
                        page += 1;
                    }
                } else {
                    view.showErrorMessage(1, getErrorCode(), getErrorMessage());
                    // On failure the flag is cleared, so a later scroll retries the same page.
                    view.setLoadingMore(false);
                }
                view.showEmpty();
            }
        });
    }

}
