/*
 * Connects the sign-in center screen to SignModel: it fetches center details and sign-in results
 * and pushes them into an ISignCenterView. loadSignInfo signs in and, on success, shows the reward
 * dialog and then fetches the center details again, so the calendar and status reflect the new
 * sign-in; refresh performs only that fetch. Failures from either request go to
 * view.showErrorMessage with 0 as the first argument. Each result handler is built with this
 * presenter as its first constructor argument.
 */
package com.galnotec.live.sign.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.sign.bean.SignBean;
import com.galnotec.live.sign.bean.SignCenterDetailBean;
import com.galnotec.live.sign.model.SignModel;
import com.galnotec.live.sign.view.ISignCenterView;
import com.galnotec.live.sign.view.SignCenterActivity;
import com.galnotec.live.utils.IntentUtils;

public class SignPresenter extends Presenter {

    private SignModel model;

    private ISignCenterView view;

    public SignPresenter(ISignCenterView view) {
        this.view = view;
        // Every presenter uses the same shared model instance.
        model = SignModel.getInstance();
    }

    public void refresh() {
        loadSignCenterDetail();
    }

    @Override
    public void destroy() {
        // Adds no cleanup beyond the base class's.
        super.destroy();
    }

    /**
     * Static, so the screen can be opened without a presenter instance.
     */
    public static void openSignCenter(Activity activity) {
        Intent intent = new Intent(activity, SignCenterActivity.class);
        IntentUtils.startActivityWithDefaultAnim(activity, intent);
    }

    public void refreshView() {
        view.finish2();
    }

    /**
     * 获取签到中心数据
     */
    public void loadSignCenterDetail() {
        model.loadSignCenterDetail(new VLAsyncHandler<SignCenterDetailBean>(this, 0) {

            @Override
            protected void handleResult(boolean succeed) {
                if (!succeed) {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                } else {
                    SignCenterDetailBean signInfo = getResult();
                    // The same bean feeds both the calendar and the summary display.
                    view.showCalendar(signInfo);
                    view.showSignInfo(signInfo);
                }
            }
        });
    }

    /**
     *  签到
     */
    public void loadSignInfo() {

        // Signs in with room id 0 and the currently logged-in user's id.
        model.loadSignBean(0, LoginModel.getInstance().getLoginId(), new VLAsyncHandler<SignBean>(this, 0) {

            @Override
            protected void handleResult(boolean succeed) {
                if (!succeed) {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                } else {
                    SignBean sign = getResult();
                    // The result is used without a null check before its two reward lists are
                    // read.
                    view.showRewardDialog(sign.getDayReward(), sign.getSerialReward());
                    // Fetches the center details again after a successful sign-in so the screen
                    // reflects the updated status.
                    loadSignCenterDetail();
                }
            }
        });
    }
}
