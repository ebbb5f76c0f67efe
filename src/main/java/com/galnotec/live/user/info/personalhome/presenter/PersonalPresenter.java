/*
 * Drives the personal home screen. It refreshes the current user through the UserModel singleton
 * and, on success, pushes the user and fan ranking to IPersonalView. It then fans out follow-up
 * requests for sign-in info, the new-message count, and, for noble users only, the noble gift
 * status. Two results are cached in WboCacheManager with VLTimeUtils.getTodaySurplusTime as the
 * lifetime: sign-in info under key_sign_info and the gift flag under key_noble_get_gift. The
 * fragment reads key_sign_info back later. Failures of the user refresh, sign-in and message
 * requests go to showErrorMessage, while a failed gift request is ignored.
 */
package com.galnotec.live.user.info.personalhome.presenter;

import com.android.frame.VLAsyncHandler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLTimeUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.IUserModel;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.info.personalhome.view.IPersonalView;
import com.galnotec.live.utils.WboCacheManager;

public class PersonalPresenter extends Presenter {

    private IUserModel userModel;
    private IPersonalView personalView;

    public PersonalPresenter(IPersonalView view) {
        this.personalView = view;
        userModel = UserModel.getInstance();
    }

    /**
     * Performs the same user reload as reloadData, including the onRefreshDone callback.
     */
    public void unregisterMessages() {
        loadUserInfo(true);
    }

    public void reloadData() {
        loadUserInfo(true);
    }

    /**
     * The three follow-up requests start only after the user refresh succeeds, so a failed refresh
     * shows an error and none of them run. When refreshDone is true, onRefreshDone is called last,
     * after the view has the user data.
     */
    private void loadUserInfo(final boolean refreshDone) {
        userModel.refreshUser(new VLAsyncHandler<UserBean>(this, 0) {
            @Override
            protected void onResult(boolean succeed) {
                if (succeed) {
                    UserBean user = getResult();
                    VLDebug.assertTrue(user != null);
                    personalView.showUserInfo(user);
                    personalView.showArchives(user.fansRank);
                    requestSignInfo();
                    requestNewMsgCount();
                    // Only noble users trigger the gift-status request, so non-noble users never
                    // cause onHomeRefresh.
                    if (user.isNoble()) {
                        requestNobleGift();
                    }
                    if (refreshDone) {
                        personalView.onRefreshDone();
                    }
                } else {
                    personalView.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }

    private void requestNobleGift() {
        userModel.loadGetStatus(new VLAsyncHandler<Integer>(this, 0) {
            @Override
            protected void onResult(boolean succeed) {
                if (succeed) {
                    // A status of 0 is stored as true and any other value as false. The view is
                    // then asked to refresh the home tab tip from that cache.
                    int status = getResult();
                    WboCacheManager.getInstance().putBoolean("key_noble_get_gift",
                            status == 0, VLTimeUtils.getTodaySurplusTime());
                    personalView.onHomeRefresh();
                }
            }
        });
    }

    private void requestNewMsgCount() {
        userModel.loadUserExtra(new VLAsyncHandler<String>(this, 0) {
            @Override
            protected void onResult(boolean succeed) {
                if (succeed) {
                    // The result string is parsed as JSON and its count field is read. Any count
                    // above 0 shows the new-message tip, and 0 or less hides it.
                    int count = VLJsonParseUtils.getInt(
                            VLJsonParseUtils.getJSONObject(getResult()), "count");
                    personalView.setNewMsgVisible(count > 0);
                } else {
                    personalView.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }

    private void requestSignInfo() {
        userModel.loadSignInInfo(new VLAsyncHandler<SignInInfoBean>(this, 0) {
            @Override
            protected void onResult(boolean succeed) {
                if (succeed) {
                    SignInInfoBean signInfoBean = getResult();
                    if (signInfoBean == null) {
                        return;
                    }
                    // If sign-in is limited or the user has already signed today, the info is
                    // cached for the fragment's later checks and only the status is updated.
                    // Otherwise the view is asked to prompt a sign-in through showSignIn.
                    if (signInfoBean.isSignLimit() || signInfoBean.isTodaySignStatus()) {
                        WboCacheManager.getInstance().putSerializable("key_sign_info",
                                signInfoBean, VLTimeUtils.getTodaySurplusTime());
                        personalView.updateSignStatus(signInfoBean);
                    } else {
                        personalView.showSignIn(signInfoBean);
                    }
                } else {
                    personalView.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }
}
