/*
 * Loads the VIP detail and the privilege list through two separate VIPModel requests and hands
 * each one to IVIPView. A failed call or a null result goes to showErrorMessage. loadData also
 * registers for message 100, and receiving that message reloads only the detail and then refreshes
 * the view.
 */
package com.galnotec.live.market.vip.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.market.vip.bean.VIPDetailBean;
import com.galnotec.live.market.vip.bean.VIPPrivilegeBean;
import com.galnotec.live.market.vip.model.VIPModel;
import com.galnotec.live.market.vip.view.IVIPView;

public class VIPPresenter extends Presenter {
    private IVIPView view;
    private VIPModel model;

    public VIPPresenter(IVIPView view) {
        this.view = view;
        model = new VIPModel();
    }

    public void loadData() {
        loadDetail();
        loadPrivileges();
        // Registration happens after both requests have started, so a message 100 sent earlier is
        // not seen.
        registerMessages(100);
    }

    private void loadPrivileges() {
        model.loadPrivileges(new VLAsyncHandler<VIPPrivilegeBean>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    VIPPrivilegeBean bean = getResult();
                    // A success with a null bean is reported the same way as a failure, using
                    // whatever error code and message the handler holds.
                    if (bean != null) {
                        view.showPrivileges(bean.getList());
                        return;
                    }
                }
                view.showErrorMessage(0, getErrorCode(), getErrorMessage());
            }
        });
    }

    private void loadDetail() {
        model.loadDetail(new VLAsyncHandler<VIPDetailBean>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    VIPDetailBean bean = getResult();
                    if (bean != null) {
                        view.showDetail(bean);
                        return;
                    }
                }
                view.showErrorMessage(0, getErrorCode(), getErrorMessage());
            }
        });
    }

    @Override
    public void onMessage(int what, Object msg) {
        super.onMessage(what, msg);
        // The privileges are not reloaded here. refreshView is called right after starting the
        // detail request, before that request has returned.
        if (what == 100) {
            loadDetail();
            view.refreshView();
        }
    }
}
