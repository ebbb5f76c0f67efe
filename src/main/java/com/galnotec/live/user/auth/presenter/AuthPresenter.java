/*
 * Drives the identity verification screen: it owns an AuthModel and reads input from, and pushes
 * state to, an IBaseAuthView. loadData puts the view in a loading state and fetches the stored
 * record, whose isCertification value picks the view update. submitAuthInfo turns the view's
 * AuthBean into encrypted text parameters plus three file parts and posts them. validateAuthInput
 * checks the fields in a fixed order and leaves the first failure's text for getErrorMessage.
 * proceedToNextStep asks the view whether to commit or to move on.
 */
package com.galnotec.live.user.auth.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.android.frame.utils.VLUtils;
import com.loopj.android.http.RequestParams;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.auth.bean.AuthBean;
import com.galnotec.live.user.auth.bean.AuthInfoBean;
import com.galnotec.live.user.auth.model.AuthModel;
import com.galnotec.live.user.auth.view.AuthActivity;
import com.galnotec.live.user.auth.view.IBaseAuthView;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

import java.io.FileNotFoundException;
import java.util.HashMap;

public class AuthPresenter extends Presenter {
    private AuthModel model;

    private IBaseAuthView view;

    /**
     * Holds the message from the latest failed check; it starts empty and a later passing
     * validation does not reset it.
     */
    public String errorMessage = "";

    public AuthPresenter(IBaseAuthView view) {
        // The model field has no initializer, so it is still null here and the view and the model
        // are set on every construction.
        if (model == null) {
            this.view = view;
            model = new AuthModel();
        }
    }

    public void loadData() {
        view.showState(2);
        loadAuthInfo(null);
    }

    /**
     * 跳转到实名认证界面
     *
     */
    public static void startAuthActivity(Activity activity) {
        Intent intent = new Intent(activity, AuthActivity.class);
        IntentUtils.startActivityWithDefaultAnim(activity, intent);
    }

    /**
     * 获取认证信息
     */
    public void loadAuthInfo(final VLAsyncHandler<AuthInfoBean> callBackHandler) {
        model.getAuthInfo(new VLAsyncHandler<AuthInfoBean>(this, 0) {

            @Override
            protected void onHandleMessage(boolean success) {
                if (success) {
                    view.dismissDialog();
                    AuthInfoBean authInfoBean = getData();
                    // 按认证状态切换界面
                    switch (authInfoBean.isCertification) {
                        // A value outside 0 to 3 matches no case, so apart from the dismissed
                        // dialog the view stays as it was.
                        case 0:
                            view.showProgress();
                            break;
                        case 1:
                            view.hideProgress();
                            break;
                        case 2:
                            view.showAuthInfo(authInfoBean);
                            break;
                        case 3:
                            view.onSubmit();
                            break;
                    }
                }else{
                    // A failure reports the handler's code and message, then sets the view to
                    // state 1.
                    view.showErrorMessage(0, getCode(), getMessage());
                    view.showState(1);
                }
            }
        });
    }

    /**
     * 提交认证信息
     */
    public void submitAuthInfo() {
        // The text fields are encrypted into the parameters first, and the images are added
        // afterwards as file parts, so they are not part of the encrypted map.
        view.showState(0);
        AuthBean authBean = view.getAuthBean();
        HashMap<String, String> params = VLUtils.getParams("realName", authBean.realName, "cardNum", authBean.cardNum);
        RequestParams requestParams = WboHttpEngine.getInstance().buildEncryptedParams(params);
        // RequestParams.put with a File throws FileNotFoundException for a missing file. The
        // submit is then dropped after a toast and the dialog is dismissed, so no request is sent.
        try {
            requestParams.put("cardImgFront", authBean.cardImgFront);
            requestParams.put("cardImgBack", authBean.cardImgBack);
            requestParams.put("cardImgPerson", authBean.cardImgPerson);
        } catch (FileNotFoundException e) {
            view.showToast(VLResourceUtils.getString(R.string.cardid_not_file));
            view.dismissDialog();
            return;
        }
        model.submitAuth(requestParams, new VLAsyncHandler<Boolean>(this, 0) {
            @Override
            protected void onHandleMessage(boolean success) {
                view.dismissDialog();
                if (success) {
                    // The form is cleared before the view's submit handler runs.
                    view.clearInput();
                    view.onSubmit();
                }else{
                    view.showErrorMessage(0, getCode(), getMessage());
                }
            }
        });
    }

    /**
     * Reads the record from the view first, because onBack comes next, then shows progress and
     * passes the same record back to the view.
     */
    public void showAuthResult() {
        AuthInfoBean authInfoBean = view.getAuthInfo();
        view.onBack();
        view.showProgress();
        view.updateAuthInfo(authInfoBean);
    }


    /**
     * Checks the name, card number format, front image, back image and handheld image in that
     * order and returns false at the first failure. For example, an empty name stops before the
     * card number is checked, so errorMessage names only the name.
     */
    public boolean validateAuthInput() {
        boolean valid = false;
        AuthBean authBean = view.getAuthBean();
        // 验证真实姓名
        if(VLTextUtils.isEmpty(authBean.realName)){
            errorMessage = "请输入姓名";
            return valid;
        }

        // 验证证件号码
        if(!VLTextUtils.isCard(authBean.cardNum)){
            errorMessage = "请输入正确的身份证号码";
            return valid;
        }

        // 验证正面照
        if(authBean.cardImgFront == null){
            errorMessage = "证件正面照片未选择";
            return valid;
        }

        // 验证反面照
        if(authBean.cardImgBack == null){
            errorMessage = "证件反面照片未选择";
            return valid;
        }

        // 验证手持正面照
        if(authBean.cardImgPerson == null){
            errorMessage = "手持证件正面照片未选择";
            return valid;
        }
        valid = true;
        return valid;
    }

    /**
     * Returns the text from the most recent failed validation, or an empty string if none has
     * failed yet.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Commits only when the view reports not yet verified and valid input; in every other case,
     * including an already verified user, it shows the next step.
     */
    public void proceedToNextStep(){
        if(!view.isAuthSuccess() && view.isValid()){
            view.commitAuth();
        }else{
            view.showNext();
        }
    }
}
