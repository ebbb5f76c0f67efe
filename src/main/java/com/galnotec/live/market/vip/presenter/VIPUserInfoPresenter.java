/*
 * Fetches the user's award list through VIPUserInfoModel and passes it to
 * IVIPUserInfoView.showGifts. A failed call, a null bean or a null award list all lead to
 * showErrorMessage.
 */
package com.galnotec.live.market.vip.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.market.vip.bean.VIPGetGiftBean;
import com.galnotec.live.market.vip.model.VIPUserInfoModel;
import com.galnotec.live.market.vip.view.IVIPUserInfoView;

public class VIPUserInfoPresenter extends Presenter {
    private IVIPUserInfoView view;
    private VIPUserInfoModel model;

    public VIPUserInfoPresenter(IVIPUserInfoView view) {
        this.view = view;
        model = new VIPUserInfoModel();
    }

    public void loadGifts() {
        model.loadGiftInfo(new VLAsyncHandler<VIPGetGiftBean>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    VIPGetGiftBean giftBean = getResult();
                    // An empty but non-null list still counts as success and is passed to
                    // showGifts.
                    if (giftBean != null && giftBean.getAwardList() != null) {
                        view.showGifts(giftBean.getAwardList());
                        return;
                    }
                }
                view.showErrorMessage(0, getErrorCode(), getErrorMessage());
            }
        });
    }

}
