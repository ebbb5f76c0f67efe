/*
 * Drives the nickname screen. It reads the cached user's name, checks the text the view supplies,
 * and submits an edit request through the shared user model. When the server accepts the edit, it
 * writes the new name into the cached user and closes the screen. Check messages and server errors
 * go back through the view.
 */
package com.galnotec.live.user.editinfo.presenter;

import android.content.Context;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.user.commonmodel.IUserModel;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.editinfo.view.changnickname.ChangeNicknNameActivity;
import com.galnotec.live.user.editinfo.view.changnickname.IUserChangNickNameView;
import com.galnotec.live.utils.IntentUtils;

import java.util.HashMap;

/**
 * Edits the current user's nickname and saves it to the server. loadNickName must run before
 * saveNickName, because it stores the old name that the check compares against.
 */
public class ChangeNickNamePresenter extends Presenter {
    private IUserChangNickNameView view;
    private IUserModel userModel;
    /**
     * Set only by loadNickName. While it is null, the unchanged check never matches.
     */
    private String nickName;//编辑前的昵称
    /**
     * Holds the message of the last failed check; saveNickName shows it right after checkNickName
     * returns false.
     */
    String msgInfo = "";

    public ChangeNickNamePresenter(IUserChangNickNameView view) {
        this.view = view;
        userModel = UserModel.getInstance();
    }

    /**
     * Opens the nickname screen with the default transition and needs no presenter instance.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ChangeNicknNameActivity.class);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    public String loadNickName() {
        nickName = userModel.getUser().nickName;
        return nickName;
    }

    /**
     * The checks run in order, so only the first failure sets msgInfo: empty text, then text equal
     * to the old name, then more than 14 characters. For example, a 15-character name that differs
     * from the old one fails only the last test; length() counts UTF-16 units.
     */
    private boolean checkNickName(String nickName) {
        boolean flag = false;
        String newNickName = view.getNickName();
        if (VLTextUtils.isEmpty(newNickName)) {
            msgInfo = "昵称不能为空";
        } else if (newNickName.equals(nickName)) {
            msgInfo = "昵称没有修改";
        } else if (newNickName.length() > 14) {
            msgInfo = "用户昵称长度不能大于14个字符";
        } else {
            flag = true;
        }
        return flag;
    }

    public void saveNickName() {
        // The text is read before the async call and captured as final, so the callback stores
        // exactly the text that was sent, even if the field changes meanwhile.
        final String newNickName = view.getNickName();
        if (!checkNickName(nickName)) {
            view.showToast3(msgInfo);
            return;
        }
        HashMap<String, String> params = new HashMap();
        params.put("editField", "nickName");
        params.put("nickName", newNickName);
        // The cached user is updated only inside this callback on success, so a failed request
        // leaves the old name in place and the screen open.
        UserModel.getInstance().submitUserAction(params, new VLAsyncHandler<Integer>(this, 0) {
            @Override
            protected void onResult(boolean succeed) {
                if (succeed) {
                    userModel.getUser().nickName=newNickName;
                    view.showToast3("修改成功");
                    view.finish();
                } else {
                    view.showErrorMessage(0, getCode(), getMessage());
                }
            }
        });
    }

    /**
     * The field is cleared only when the view returns non-null text.
     */
    public void onClearClick() {
        String temp = view.getNickName();
        if (temp != null) {
            view.clearNickName();
        }
    }
}
