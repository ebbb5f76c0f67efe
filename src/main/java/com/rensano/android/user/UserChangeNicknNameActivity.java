/*
 * Edits the user's nickname. The current name arrives in the "nickName" extra and is shown with
 * the cursor at its end and the keyboard open. Save checks that the trimmed text differs from the
 * current name and is 4 to 10 characters long. It then sends the new nickname, along with the
 * stored sex, real name, birthday and signature, through UserModel while a progress dialog shows.
 * The callback dismisses the dialog, shows the outcome and, on success, refreshes the user info
 * and closes the screen. A touch that calls for it hides the keyboard.
 */
package com.rensano.android.user;

import android.app.Activity;
import android.widget.Toast;
import com.android.frame.VLAsyncHandler;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.dialog.DialogUtils;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.loopj.android.http.RequestParams;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.utils.IsHideKeyBoard;

public class UserChangeNicknNameActivity extends Xiu8Activity {
    private String originalNickname = "";
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_nickname);
        // This can be null if the extra is missing; the field then holds null and the text box
        // starts empty.
        originalNickname = getIntent().getStringExtra("nickName");
        userModel = getModel(UserModel.class);
        final EditText nickname = (EditText) this.findViewById(R.id.edit_user_nicknname);
        final VLTitleBar titleBar = (VLTitleBar) this.findViewById(R.id.titlebar);
        Xiu8TitleBar.init(titleBar, "昵称");
        Xiu8TitleBar.setLeftReturn(titleBar, this);
        // The keyboard is shown only when a current nickname was passed in.
        if (originalNickname != null) {
            nickname.setText("" + originalNickname);
            nickname.setSelection(originalNickname.length());
            nickname.setFocusable(true);
            nickname.setFocusableInTouchMode(true);
            nickname.requestFocus();

            showKeyboard();
        }
        // The user info is read once here, so Save sends the details as they were when the screen
        // opened.
        final UserBean user = this.userModel.getUserInfo();
        // A single params object is reused on every Save, and each put replaces the value from the
        // previous attempt.
        final RequestParams params = new RequestParams();
        Xiu8TitleBar.setRightText(titleBar, "保存", new NicknameSaveListener(this, nickname, params, user));
    }

    final void modifyNickname(RequestParams params, UserBean user, Dialog dialog) {
        userModel.midifyUserNickName(params, new NicknameUpdateCallback(this, this, 0, dialog));
    }

    final boolean validateNickname(String nickname) {
        boolean validate = false;
        // An unchanged name closes the screen with a toast and returns false, so no request is
        // sent.
        if (nickname.equals(originalNickname)) {
            finish();
            showToast("没有更改昵称");
        } else if (nickname.length() < 4) {
            showToast("用户昵称长度不能小于4个字符");
        } else if (nickname.length() > 10) {
            showToast("用户昵称长度不能超过10个字符");
        } else {
            validate = true;
        }
        return validate;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch is checked, so the keyboard is hidden at most once per
        // gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (IsHideKeyBoard.isShouldHideInput(v, ev)) {
                hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Save: a valid new nickname is sent, with the user's other details as the sex screen sends them. */
    static class NicknameSaveListener implements View.OnClickListener {
        private final UserChangeNicknNameActivity activity;
        private final EditText nickname;
        private final RequestParams params;
        private final UserBean user;

        NicknameSaveListener(UserChangeNicknNameActivity activity, EditText nickname, RequestParams params, UserBean user) {
            this.activity = activity;
            this.nickname = nickname;
            this.params = params;
            this.user = user;
        }

        @Override
        public void onClick(View v) {
            // Leading and trailing spaces are removed before the checks and before sending.
            String name = nickname.getText().toString().trim();
            if (!activity.validateNickname(name)) {
                return;
            }
            params.put("nickname", name);
            // Adding "" turns each value into text, and a null field is sent as the text "null".
            params.put("sex", user.sex + "");
            params.put("relName", user.name + "");
            params.put("birthday", user.birthday + "");
            params.put("signature", user.intro + "");
            // The dialog is shown before the request and dismissed by the callback whether or not
            // the request succeeds.
            Dialog dialog = DialogUtils.uploadingImg(activity, "正在更改昵称.");
            dialog.show();
            activity.modifyNickname(params, user, dialog);
        }
    }

    /** The nickname changed: the user's details are fetched anew and the screen closes. */
    static class NicknameUpdateCallback extends VLAsyncHandler<Object> {
        private final Activity activity;
        private final Dialog dialog;

        NicknameUpdateCallback(Activity activity, Object holder, int schedulerType, Dialog dialog) {
            super(holder, schedulerType);
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        protected void handler(boolean succeed) {
            dialog.dismiss();
            // On failure the error message is shown and the screen stays open, so the user can
            // save again.
            Toast.makeText(activity, succeed ? "修改成功" : getErrorMessage(), Toast.LENGTH_SHORT).show();
            if (succeed) {
                // On success UserModel updates the stored user info before the screen closes.
                Xiu8Application.instance().getModel(UserModel.class).updateUserInfo(null);
                activity.finish();
            }
        }
    }
}
