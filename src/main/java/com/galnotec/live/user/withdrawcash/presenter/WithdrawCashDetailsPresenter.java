/*
 * Drives the paged list of withdrawal records. loadFirstPage resets paging and fills the list, and
 * loadNextPage adds the following page. Both share the pageIndex counter and report to the same
 * view. unregisterMessages also triggers a first-page load, so calling it reloads the list from
 * the start. Each request goes through WithDrawCashModel, and results come back on handlers bound
 * to this presenter.
 */
package com.galnotec.live.user.withdrawcash.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.withdrawcash.bean.CashDetailListBean;
import com.galnotec.live.user.withdrawcash.model.WithDrawCashModel;
import com.galnotec.live.user.withdrawcash.view.CashDetailsActivity;
import com.galnotec.live.user.withdrawcash.view.ICashDetailView;
import com.galnotec.live.utils.IntentUtils;

public class WithdrawCashDetailsPresenter extends Presenter {

    private ICashDetailView view;
    private WithDrawCashModel model;

    /**
     * Number of the last page loaded with records; pages are numbered from 1.
     */
    private int pageIndex = 1;

    public WithdrawCashDetailsPresenter(ICashDetailView view) {
        this.view = view;
        model = new WithDrawCashModel();
    }

    public void unregisterMessages() {
        loadFirstPage();
    }

    public void loadFirstPage() {
        view.showState(0);
        // The counter is reset before the request, so a refresh after scrolling restarts paging
        // even if this load then fails.
        pageIndex = 1;
        model.loadCashDetails(pageIndex, new VLAsyncHandler<CashDetailListBean>(this, 0) {
            @Override
            protected void onResult(boolean suc) {
                view.dismissDialog();
                if (suc) {
                    CashDetailListBean cashDetailListBean = getParam();
                    if (cashDetailListBean.list != null && cashDetailListBean.list.size() > 0) {
                        // The total is shown only when the page has records, prefixed with the yen
                        // sign; for example, moneySum 500 displays "￥500".
                        view.showMessage("￥" + cashDetailListBean.moneySum);
                        view.appendItems(getParam().list);
                    } else {
                        view.showState(2);
                    }
                } else {
                    view.showErrorMessage(1, getResultCode(), getResultMessage());
                }
                view.showError();
            }
        });
    }

    public static void startFromContext(Context from) {
        Intent toIntent = new Intent(from, CashDetailsActivity.class);
        IntentUtils.startActivityWithDefaultAnim(from, toIntent);
    }

    public void loadNextPage() {
        // Asks for the page after the last good one without changing the counter first.
        model.loadCashDetails(pageIndex + 1, new VLAsyncHandler<CashDetailListBean>(this, 0) {
            @Override
            protected void onResult(boolean suc) {
                view.dismissDialog();
                if (suc) {
                    CashDetailListBean cashDetailListBean = getParam();
                    if (cashDetailListBean.list != null && cashDetailListBean.list.size() > 0) {
                        // The counter advances only when the page had records, so a failed or
                        // empty fetch leaves it unchanged and the next call asks for the same page
                        // again. For example, at 1 a good load of page 2 sets it to 2, and the
                        // next call then requests page 3.
                        pageIndex++;
                        view.refreshItems(getParam().list);
                    }
                } else {
                    view.showErrorMessage(1, getResultCode(), getResultMessage());
                }
                view.showEmpty();
            }
        });
    }
}
