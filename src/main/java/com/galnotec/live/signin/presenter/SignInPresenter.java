/*
 * Connects sign-in screens to SignInModel. The presenter is built either for a dialog or for a
 * full view, and it forwards model results to whichever one it holds. Each constructor sets only
 * one of dialog and view, and the other stays null, so the callbacks test which one is present.
 */
package com.galnotec.live.signin.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.galnotec.live.signin.model.SignInModel;
import com.galnotec.live.signin.view.ISignInDialog;
import com.galnotec.live.signin.view.ISignInView;

public class SignInPresenter extends Presenter {

    private ISignInDialog dialog;
    private ISignInView view;
    private SignInModel model;

    /**
     * 签到对话框presenter
     *
     * @param dialog
     */
    public SignInPresenter(ISignInDialog dialog) {
        this.dialog = dialog;
        // Each presenter creates its own SignInModel, so two presenters share no model state.
        this.model = new SignInModel();
    }

    public SignInPresenter(ISignInView view) {
        this.view = view;
        this.model = new SignInModel();
    }

    /**
     * 签到
     */
    public void unregisterMessages() {
        model.requestSignIn(new VLAsyncHandler<String>(this,
                0) {
            @Override
            protected void onResult(boolean success) {
                // On success both fields are checked, so whichever constructor was used receives
                // showSuccess with the raw response string.
                if (success) {
                    if (dialog != null) {
                        dialog.showSuccess(getResult());
                    }
                    if (view != null) {
                        view.showSuccess(getResult());
                    }
                } else {
                    // On failure the dialog takes priority and the view is the fallback; the
                    // leading 0 is passed to showErrorMessage unchanged.
                    if (dialog != null) {
                        dialog.showErrorMessage(0, getErrorCode(), getErrorMessage());
                    } else {
                        view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                    }
                }
            }
        });
    }

    /**
     * 获取签到数据
     */
    public void loadSignInInfo() {
        model.requestSignInInfo(new VLAsyncHandler<SignInInfoBean>(this,
                0) {
            @Override
            protected void onResult(boolean success) {
                // Results go only to the view, never to the dialog, and a null bean from parsing
                // is dropped without calling showSignInInfo.
                if (success) {
                    SignInInfoBean signInInfo = getResult();
                    if (signInInfo != null) {
                        view.showSignInInfo(signInInfo);
                    }
                } else {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }
}
