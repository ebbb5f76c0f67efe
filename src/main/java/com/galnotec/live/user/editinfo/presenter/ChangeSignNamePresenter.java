/*
 * Drives the signature screen. It compares the view's text with the cached user's signInfo and
 * rejects an unchanged or over-long value with a toast; otherwise it submits an edit through the
 * shared user model. Only when the server reports success does it replace the cached signInfo and
 * finish the screen; failures go to the view's error display.
 */
package com.galnotec.live.user.editinfo.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.commonmodel.IUserModel;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.editinfo.view.changsignname.ChangeSignNameActivity;
import com.galnotec.live.user.editinfo.view.changsignname.IUserChangeSignNameView;
import com.galnotec.live.utils.IntentUtils;

import java.util.HashMap;

public class ChangeSignNamePresenter extends Presenter {
    private IUserChangeSignNameView view;
    private IUserModel userModel;
    /**
     * Message of the last failed checkSignInfo call, shown by saveSignInfo.
     */
    String msgInfo = "";

    public ChangeSignNamePresenter(IUserChangeSignNameView view) {
        this.view = view;
        userModel = UserModel.getInstance();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeSignNameActivity.class);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    /**
     * Reads from the cached user on every call, so saveSignInfo compares against the currently
     * stored value rather than one kept from earlier.
     */
    public String loadSignInfo() {
        String signInfo = userModel.getUser().signInfo;
        return signInfo;
    }

    public void saveSignInfo() {
        final String newSignInfo = view.getSignInfo();
        if (!checkSignInfo(loadSignInfo())) {
            view.showToast4(msgInfo);
            return;
        }
        HashMap<String, String> params = new HashMap();
        params.put("editField", "signInfo");
        params.put("signInfo", newSignInfo);
        // The request names the edited field in editField and carries the new value under the
        // field's own key, the same shape as the nickname and gender requests.
        UserModel.getInstance().submitUserAction(params, new VLAsyncHandler<Integer>(this, 0) {
            @Override
            protected void onResult(boolean succeed) {
                if (succeed) {
                    userModel.getUser().signInfo = newSignInfo;
                    view.showToast4("修改成功");
                    view.finish();
                } else {
                    view.showErrorMessage(0, getCode(), getMessage());
                }
            }
        });
    }

    /**
     * The unchanged test runs before the length test, so an identical value longer than 32
     * characters reports the unchanged message. Empty text passes here whenever it differs from
     * the old value.
     */
    private boolean checkSignInfo(String signInfo) {
        boolean flag = false;
        String newSignInfo = view.getSignInfo();
        int len = newSignInfo.length();
        if (signInfo.equals( newSignInfo)) {
            msgInfo = "没有修改签名";
        } else if (len > 32) {
            msgInfo = "用户签名长度不能超过32个字符";
        } else {
            flag = true;
        }
        return flag;
    }


    /**
     * 删除用户输入框文字
     */
    public void onClearClick() {
        String temp = view.getSignInfo();
        if (temp != null) {
            view.clearSignInfo();
        }
    }
}
