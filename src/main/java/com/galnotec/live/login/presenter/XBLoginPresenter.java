/*
 * Backs the password login screen, which has a captcha. The field vCodeUuid is the state shared by
 * every step. loadVerifyCode and certain login failures store a new value in it. downloadAuthCode
 * puts it into the captcha image URL, and login sends it along with the credentials. Downloading
 * the captcha needs storage permission first, so requestStoragePermission is the entry point that
 * leads to downloadAuthCode.
 */
package com.galnotec.live.login.presenter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLTextUtils;
import com.android.frame.utils.VLTimeUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.login.bean.LoginBean;
import com.galnotec.live.login.model.AuthCodeDownload;
import com.galnotec.live.login.model.ILoginModel;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.login.view.IXiubaLoginView;
import com.rensano.android.activity.R;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class XBLoginPresenter extends Presenter {

    private IXiubaLoginView loginView;

    private ILoginModel loginModel;

    /**
     * Starts empty. It is replaced by loadVerifyCode on success and by login failures 552069,
     * 552072 and 552074, but never reset.
     */
    private String vCodeUuid = "";

    public XBLoginPresenter(IXiubaLoginView view) {
        loginView = view;
        loginModel = LoginModel.getInstance();
    }

    /**
     * Only asks the view to refresh its captcha.
     */
    public void unregisterMessages() {
        loginView.refreshCaptcha();
    }

    /**
     * Nothing is sent unless isRememberPassword returns true. The credentials are read from the
     * view when the request starts, and the current vCodeUuid goes with them.
     */
    public void login() {
        if (loginView.isRememberPassword()) {
            loginView.showState(0);
            final String userName = loginView.getUserName();
            final String countryCode = loginView.getCountryCode();
            final String password = loginView.getPassword();
            loginModel.loginByPassword(userName, countryCode, password, vCodeUuid, new VLAsyncHandler<LoginBean>(this, 0) {
                @Override
                protected void onResult(boolean success) {
                    if (success) {
                        if (null != loginView) {
                            loginView.dismissDialog();
                        }
                        if (null != loginView) {
                            loginView.submitLogin();
                        }

                    } else {
                        // The message passed to showErrorMessage is the result text only for
                        // 552070 and unlisted codes; every listed case except 552070 leaves it
                        // empty. The cases that store the result as vCodeUuid also clear the
                        // input.
                        String message = "";
                        switch (getCode()) {
                            case 552069:
                                message = "";
                                vCodeUuid = getStr();
                                loginView.clearInput();
                                break;
                            case 552071:
                                message = "";
                                loginView.clearInput();
                                break;
                            case 552072:
                                vCodeUuid = getStr();
                                loginView.clearInput();
                                message = "";
                                break;
                            case 552074:
                                message = "";
                                vCodeUuid = getStr();
                                loginView.clearInput();
                                break;
                            case 552073:
                                message = "";
                                break;
                            case 552070:
                                message = getStr();
                                break;
                            case 552011:
                                // An empty result skips Long.parseLong. Otherwise the result is
                                // taken as a millisecond time, and the formatted time left until
                                // then is written into the user-name field.
                                if(getStr().equals("")){
                                    loginView.setUserName("");
                                }else{
                                    loginView.setUserName("该账号已被封禁,剩余时间" + VLTimeUtils.formatTimeToStr(Long.parseLong(getStr()) - System.currentTimeMillis()));
                                }
                                break;
                            default:
                                message = getStr();
                                break;
                        }

                        // Every failure code reaches these two calls, so the dialog is always
                        // dismissed before the error is shown.
                        loginView.dismissDialog();
                        loginView.showErrorMessage(0, getCode(), message);
                    }
                }
            });
        }

    }

    public void requestStoragePermission() {
        // Grant starts the captcha download, and denial shows a short toast. When the framework
        // asks for the denied tip, a dialog is shown that cannot be cancelled. Returning true
        // reports that the tip was handled.
        loginView.getHostActivity().requestAppPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                new WboActivity.PermissionHandler() {
                    @Override
                    public void onGranted() {
                        downloadAuthCode();
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(loginView.getActivityContext(), R.string.permission_cancel_tips, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public boolean shouldShowDeniedTip() {
                        new AlertDialog.Builder(loginView.getActivityContext())
                                .setTitle(R.string.permission_dialog_title)
                                .setMessage(R.string.permission_dialog_message_check_code)
                                .setPositiveButton(R.string.permission_dialog_positive_btn, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The positive button opens this app's system details
                                        // page, built from its package name, so the permission can
                                        // be turned on there.
                                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                        Uri uri = Uri.fromParts("package",
                                                loginView.getActivityContext().getPackageName(), null);
                                        intent.setData(uri);
                                        loginView.getActivityContext().startActivity(intent);
                                        dialog.dismiss();
                                    }
                                })
                                .setNegativeButton(R.string.permission_dialog_negative_btn, null)
                                .setCancelable(false)
                                .show();
                        return true;
                    }
                });
    }

    private void downloadAuthCode() {
        // The timestamp is appended directly after vCodeUuid with no separator. With vCodeUuid
        // "ab" and a clock of 42 ms, the query ends in vCodeUuid=ab42.
        AuthCodeDownload demo = new AuthCodeDownload(UrlConstants.AUTH_CODE_URL +
                "?vCodeUuid=" + vCodeUuid + "" + System.currentTimeMillis());
        demo.start(new AuthCodeDownload.BaseFileDownloadListener() {
            @Override
            public void completed(BaseDownloadTask task) {
                try {
                    // The downloaded file is decoded as a GIF into the captcha view. A decode
                    // failure is only printed, leaving the old image in place.
                    File file = new File(task.getPath());
                    if (null != loginView) {
                        loginView.getCaptchaImage().setImageDrawable(new GifDrawable(file));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void loadVerifyCode(String userName) {
        loginModel.loadVerifyCode(userName, new VLAsyncHandler<String>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    // A success with an empty id asks for a new captcha, while a non-empty id
                    // clears the input. Failure keeps the previous vCodeUuid and refreshes the
                    // captcha.
                    vCodeUuid = getParam();
                    if (VLTextUtils.isEmpty(vCodeUuid)) {
                        if (null != loginView) {
                            loginView.refreshCaptcha();
                        }
                    } else {
                        if (null != loginView) {
                            loginView.clearInput();
                        }
                    }
                } else {
                    if (null != loginView) {
                        loginView.refreshCaptcha();
                    }
                }
            }
        });
    }

    public static void startLogin(android.app.Activity activity) {
        com.galnotec.live.utils.IntentUtils.startActivityWithDefaultAnim(activity,
                new Intent(activity, com.galnotec.live.login.view.XBLoginActivity.class));
    }

    @Override
    public void destroy() {
        // Clears the model and view references before the base cleanup. The callbacks above check
        // loginView for null in the success and download paths.
        loginModel = null;
        loginView = null;
        super.destroy();
    }
}
