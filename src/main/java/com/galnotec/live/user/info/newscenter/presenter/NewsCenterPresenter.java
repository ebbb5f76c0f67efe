/*
 * Loads pages of the news list and marks news items read, calling NewsCenterModel and sending each
 * outcome to the INewsCenterView given to the constructor. Each request builds its own
 * VLAsyncHandler. In onResult, success goes to a view method and failure goes to showErrorMessage
 * with type 0. The view is held for the presenter's whole lifetime, so the caller supplies it
 * once, up front.
 */
package com.galnotec.live.user.info.newscenter.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.info.newscenter.bean.NewsCenterBean;
import com.galnotec.live.user.info.newscenter.model.NewsCenterModel;
import com.galnotec.live.user.info.newscenter.view.INewsCenterView;

import java.util.ArrayList;

public class NewsCenterPresenter extends Presenter {

    private NewsCenterModel newsCenterModel;
    private INewsCenterView newsCenterView;

    public NewsCenterPresenter(INewsCenterView centerView) {
        newsCenterModel = new NewsCenterModel();
        this.newsCenterView = centerView;
    }

    /**
     * When the bean or its list is null, the result is dropped and no view method runs. The
     * end-of-list check runs before the empty check, so a single response can trigger both
     * setNoMoreData and showEmpty.
     */
    public void loadNewsList(final int page, final boolean append) {
        newsCenterModel.loadNewsCenter(page, new VLAsyncHandler<NewsCenterBean>(this, 0) {
            @Override
            protected void onResult(boolean succeed) {
                if (succeed) {
                    NewsCenterBean centerBean = getResult();
                    if (centerBean == null || centerBean.getList() == null) {
                        return;
                    }
                    // The list is treated as finished when a page holds fewer than 10 items or the
                    // requested page equals totalPage. For example, count 7 on page 1 of 5 ends
                    // it, and so does count 10 on page 5 of 5.
                    if (centerBean.getCount() < 10 || centerBean.getTotalPage() == page) {
                        newsCenterView.setNoMoreData();
                    }

                    ArrayList<NewsCenterBean.NewsListBean> list = centerBean.getList();
                    if (list.isEmpty()) {
                        newsCenterView.showEmpty();
                    } else {
                        newsCenterView.showNewsList(list, append);
                    }
                } else {
                    newsCenterView.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }

    public void markNewsRead(String newsId) {
        newsCenterModel.markTipsRead(newsId, new VLAsyncHandler<Integer>(this, 0) {
            @Override
            protected void onResult(boolean succeed) {
                if (succeed) {
                    // Only a result of 1 notifies the view. Any other successful result changes
                    // nothing on screen.
                    if (getResult() == 1) {
                        newsCenterView.onMarkedAllRead();
                    }
                } else {
                    newsCenterView.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }
}
