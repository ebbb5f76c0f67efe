/*
 * Opens the deal-record screen and drives it: loadDeals asks UserDealModel for one page of a
 * record type and tells the IUserDealView which state to show. A failed request, or a reply with
 * no bean or no list, becomes an error message. Otherwise the page can trigger the no-more-data
 * state, the empty state, or a list update that either appends rows or replaces them.
 */
package com.galnotec.live.user.info.userdeal.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.info.userdeal.bean.DealDetailsBean;
import com.galnotec.live.user.info.userdeal.model.UserDealModel;
import com.galnotec.live.user.info.userdeal.view.IUserDealView;
import com.galnotec.live.user.info.userdeal.view.UserDealActivity;
import com.galnotec.live.utils.IntentUtils;

import java.util.ArrayList;

public class UserDealPresenter extends Presenter {

    public static void start(Context context) {
        Intent intent = new Intent(context, UserDealActivity.class);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    private UserDealModel model;
    private IUserDealView view;

    public UserDealPresenter(IUserDealView dealView) {
        this.view = dealView;
        model = new UserDealModel();
    }

    //加载记录
    public void loadDeals(final int type, final int pageIndex, final boolean addItem) {
        //请求不同类型明细消息
        model.requestDeals(type, pageIndex, new VLAsyncHandler<DealDetailsBean>(null, 0) {
            @Override
            protected void onResult(boolean succ) {
                if (succ) {
                    DealDetailsBean bean = getResult();
                    // A successful reply without a list is reported like a failure rather than
                    // treated as an empty page.
                    if (bean == null || bean.getList() == null) {
                        view.showErrorMessage(0, getErrorCode(), getErrorDetail());
                        return;
                    }
                    // Runs before the empty check and does not return, so a short page is still
                    // shown; for example a count of 7, or pageIndex 3 with totalPage 3, marks the
                    // end of the data.
                    if (bean.getCount() < 10 || bean.getTotalPage() == pageIndex) {
                        //已加载完全部数据
                        view.showNoMoreData();
                    }
                    ArrayList<DealDetailsBean.DetailsBean> items = bean.getList();
                    if (items.isEmpty()) {
                        //空出现
                        view.showEmpty();
                        return;
                    }
                    //设置列表项数据并更新列表
                    view.showDeals(items, addItem);
                } else {
                    //请求失败展示错误消息
                    view.showErrorMessage(0, getErrorCode(), getErrorDetail());
                }
            }
        });
    }
}
