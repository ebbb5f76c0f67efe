/*
 * Lets the user switch between "1" (male) and "0" (female), starting from the "userSex" extra.
 * Tapping the sex already chosen closes the screen. Tapping the other one moves the check mark and
 * sends the new sex, with the stored real name, birthday and signature, through UserModel behind a
 * progress dialog. The callback reused from the nickname screen dismisses the dialog, shows the
 * outcome and, on success, refreshes the user info and closes the screen.
 */
package com.rensano.android.user;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.android.frame.debug.VLDebug;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.dialog.DialogUtils;

public class UserChangeUserSexActivity extends Xiu8Activity implements View.OnClickListener {
    private UserModel userModel;
    private ImageView femaleImage;
    private ImageView maleImage;
    String userSex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_sex);
        // getExtras() is read directly, so the caller must pass an extras bundle.
        userSex = getIntent().getExtras().getString("userSex");

        this.userModel = this.getModel(UserModel.class);
        VLTitleBar titlebar = (VLTitleBar) this.findViewById(R.id.titlebar);
        Xiu8TitleBar.init(titlebar, "性别");
        Xiu8TitleBar.setLeftReturn(titlebar, this);
        femaleImage = (ImageView) this.findViewById(R.id.user_sex_female_yes);
        maleImage = (ImageView) this.findViewById(R.id.user_sex_male_yes);
        findViewById(R.id.fl_user_sex_container_male).setOnClickListener(this);
        findViewById(R.id.fl_user_sex_container_female).setOnClickListener(this);

        // The initial mark is shown without a request; a value other than "0" or "1" leaves both
        // images as the layout sets them.
        if ("0".equals(userSex)) {
            setSexVisiableImage(false, false);
        } else if ("1".equals(userSex)) {
            setSexVisiableImage(true, false);
        }

    }

    public void midifyUserSex(RequestParams params, UserBean user, Dialog dialog) {
        userModel.midifyUserSex(params, new SexUpdateCallback(this, this, 0, dialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_user_sex_container_male:
                // Choosing the sex already set sends nothing and just closes the screen.
                if ("1".equals(userSex)) {
                    finish();
                } else {
                    // userSex is set before the call, so the request built in setSexVisiableImage
                    // sends the new value.
                    userSex = "1";
                    setSexVisiableImage(true, true);
                }
                break;
            case R.id.fl_user_sex_container_female:

                if ("0".equals(userSex)) {
                    finish();
                } else {
                    userSex = "0";
                    setSexVisiableImage(false, true);
                }
                break;
            default:
                VLDebug.logE("onClick no type");

                break;

        }
    }

    /**
     * isMale picks which check mark is shown, and isRefreshUserInfo is true only after a tap, so
     * the initial display never sends a request.
     */
    public void setSexVisiableImage(boolean isMale, final boolean isRefreshUserInfo) {
        if (isMale) {
            femaleImage.setVisibility(View.GONE);
            maleImage.setVisibility(View.VISIBLE);
        } else {
            femaleImage.setVisibility(View.VISIBLE);
            maleImage.setVisibility(View.GONE);
        }
        if (isRefreshUserInfo) {
            Dialog dialog = DialogUtils.uploadingImg(this, "正在更改性别.");
            dialog.show();
            UserBean user = this.userModel.getUserInfo();

            final RequestParams params = new RequestParams();
            // Unlike the nickname screen, no nickname is sent, only sex, real name, birthday and
            // signature.
            params.put("sex", userSex);
            params.put("relName", user.name + "");
            params.put("birthday", user.birthday + "");
            params.put("signature", user.intro + "");
            midifyUserSex(params, user, dialog);
        }
    }

    /** The sex changed: handled as a changed nickname is. */
    static class SexUpdateCallback extends UserChangeNicknNameActivity.NicknameUpdateCallback {
        /**
         * Takes the sex screen as the activity, so on success that is the screen that finishes.
         */
        SexUpdateCallback(UserChangeUserSexActivity activity, Object holder, int schedulerType, Dialog dialog) {
            super(activity, holder, schedulerType, dialog);
        }
    }
}
