/*
 * Backs the profile-edit screen: it shows the cached user, changes the gender, opens the
 * authentication screen and uploads a new avatar file. Gender and avatar changes go to the server
 * through the shared user model and report back through the view's callbacks. On success, a gender
 * change also updates the cached user, while an avatar upload only hands the returned URL to the
 * view and deletes the local file.
 */
package com.galnotec.live.user.editinfo.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.loopj.android.http.RequestParams;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.auth.presenter.AuthPresenter;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.IUserModel;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.editinfo.view.EditUserInfoActivity;
import com.galnotec.live.user.editinfo.view.IEditUserInfoView;
import com.galnotec.live.utils.IntentUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * 完善个人信息
 * 修改信息
 */
public class EditUserPresenter extends Presenter {

    private IEditUserInfoView view;
    private IUserModel userModel;

    public EditUserPresenter(IEditUserInfoView view) {
        this.view = view;
        userModel = UserModel.getInstance();
    }

    /**
     * 显示当前个人信息
     */
    public void unregisterMessages() {
        // Despite its name, this method only displays data: it asserts that the cached user exists
        // and passes it to the view.
        UserBean user = userModel.getUser();
        VLDebug.assertTrue(user != null);
        view.showUserInfo(user);
    }


    @PointTrace(event = "editinfo_page_click")
    public static void startSelf(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, EditUserInfoActivity.class);
        IntentUtils.startActivityForResultWithAnim(activity, intent, true, requestCode);
    }

    /***
     * 修改用户性别
     */
    public void updateGender() {
        // The selected value is compared with the cached one first, so an unchanged choice sends
        // no request.
        final int gender = view.getGender();
        if (userModel.getUser().getGender() == gender) {
            view.showGenderUnchanged();
        } else {
            HashMap<String, String> params = VLUtils.getParams("editField", "gender", "gender", gender + "");
            UserModel.getInstance().submitUserAction(params, new VLAsyncHandler<Integer>(this, 0) {
                @Override
                protected void onResult(boolean succeed) {
                    if (succeed) {
                        userModel.getUser().setGender(gender);
                        // Gender 1 shows 男 and any other value shows 女; for example, a choice of 2
                        // displays 女.
                        view.showGender(gender == 1 ? "男" : "女");
                    } else {
                        view.showErrorMessage(0, getCode(), getMessage());
                    }
                }
            });
        }
    }

    /***
     * 打开验证
     * @param context
     */
    public void openAuth(EditUserInfoActivity context) {
        AuthPresenter.startAuthActivity(context);
    }

    /***
     * 上传头像
     * @param mAvatar
     */
    public void uploadAvatar(final File mAvatar) {

        RequestParams params = new RequestParams();
        // When the file is missing, the method returns without a request and the view gets no
        // callback.
        if (mAvatar.exists()) {
            try {
                params.put("avatar", mAvatar);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            /**上传头像*/
            UserModel.getInstance().postUserParams(params, new VLAsyncHandler<String>(this, 0) {
                @Override
                protected void onResult(boolean succeed) {
                    if (succeed) {
                        // The response parameter is parsed as JSON and its avatar field is taken
                        // as the new image URL. The local file is deleted only after a successful
                        // upload.
                        String url = VLJsonParseUtils.getString(VLJsonParseUtils.getJSONObject(getParam()), "avatar");
                        view.showAvatar(url);
                        mAvatar.delete();
                    } else {
                        view.showErrorMessage(0, getCode(), getMessage());
                        view.hideLoading();
                    }
                }
            });
        }

    }

}
