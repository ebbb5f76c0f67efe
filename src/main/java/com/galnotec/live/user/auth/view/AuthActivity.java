/*
 * Shows the real-name certification screen and passes user actions to AuthPresenter. The
 * IBaseAuthView callbacks decide which one of the form, the refusal view and the result view is
 * visible. Card photos are picked from the gallery, copied into the cache directory and stored in
 * authBean. getAuthBean adds the typed name and card number to them at submit time. The explain
 * view lies over the others for loading, submitting and load-failure states. authSuccess and the
 * form's gone state together decide whether anything is left to submit.
 */
package com.galnotec.live.user.auth.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.user.auth.bean.AuthBean;
import com.galnotec.live.user.auth.bean.AuthInfoBean;
import com.galnotec.live.user.auth.presenter.AuthPresenter;
import com.galnotec.live.utils.WboToastUtils;
import com.galnotec.live.view.CommonTitleView;
import com.galnotec.live.view.DataExplaintionView;
import com.rensano.android.activity.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 实名认证：host of AuthPresenter. By the state the server gives (isCertification): 0 not
 * certified, the form (AuthView); 1 certified; 2 refused, AuthFailView with the remark and a way
 * back to the form; 3 submitted and being checked. The title's button submits the form.
 */
public class AuthActivity extends WboActivity implements IBaseAuthView {
    /**
     * These are the request codes for the three gallery picks. onActivityResult maps each one back
     * to its card image and also puts it in the cache file name, e.g. REQUEST_BACK (2) gives
     * auth_2.jpg.
     */
    private static final int REQUEST_FRONT = 1;
    private static final int REQUEST_BACK = 2;
    private static final int REQUEST_PERSON = 3;

    private CommonTitleView titleView;
    private AuthView authView;
    private AuthFailView failView;
    private AuthAskingOrSuccess resultView;
    private DataExplaintionView explainView;
    private AuthPresenter presenter;
    private AuthInfoBean authInfo;
    /**
     * Holds the submission. Images arrive as they are picked or reported loaded, while the name
     * and card number are added only when getAuthBean runs. clearInput replaces it with a fresh
     * instance.
     */
    private AuthBean authBean = new AuthBean();
    /**
     * Only hideProgress sets this, and nothing here clears it. isAuthSuccess and showNext treat it
     * as certified.
     */
    private boolean authSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authview);
        presenter = new AuthPresenter(this);
        titleView = (CommonTitleView) findViewById(R.id.auth_title);
        titleView.setTitle(R.string.auth_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleView.setSaveBtnText(R.string.auth_submit);
        titleView.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title's save button starts the presenter's next-step flow instead of
                // submitting directly.
                presenter.proceedToNextStep();
            }
        });
        authView = (AuthView) findViewById(R.id.auth_form);
        failView = (AuthFailView) findViewById(R.id.auth_fail);
        resultView = (AuthAskingOrSuccess) findViewById(R.id.auth_result);
        explainView = (DataExplaintionView) findViewById(R.id.auth_explain);
        // A tap on an image slot opens the gallery for that slot. The Loaded callbacks put the
        // file the form reports into authBean, so the bean is filled even without a new pick.
        authView.setAddAuthImageEvent(new AuthView.AddAuthImageEvent() {
            @Override
            public void onFrontImageClick() {
                pickImage(REQUEST_FRONT);
            }

            @Override
            public void onBackImageClick() {
                pickImage(REQUEST_BACK);
            }

            @Override
            public void onPersonImageClick() {
                pickImage(REQUEST_PERSON);
            }

            @Override
            public void onFrontImageLoaded(File file) {
                authBean.setCardImgFront(file);
            }

            @Override
            public void onBackImageLoaded(File file) {
                authBean.setCardImgBack(file);
            }

            @Override
            public void onPersonImageLoaded(File file) {
                authBean.setCardImgPerson(file);
            }
        });
        // A tap on the refusal view asks the presenter for the result again.
        failView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showAuthResult();
            }
        });
        // Fetches the certification state, and the presenter's answer picks which view the
        // callbacks show.
        presenter.loadData();
    }

    private void pickImage(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without a content URI, changes nothing.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // Each slot has one fixed cache file, so picking the same slot again overwrites the
        // earlier copy.
        File file = copyToFile(data.getData(), "auth_" + requestCode + ".jpg");
        if (file == null) {
            return;
        }
        // This is set before the per-slot branches, so any copy that succeeds marks the form as
        // changed.
        authView.imageChanged = true;
        if (requestCode == REQUEST_FRONT) {
            authBean.setCardImgFront(file);
            authView.setCardFontImage(file);
        } else if (requestCode == REQUEST_BACK) {
            authBean.setCardImgBack(file);
            authView.setCardBackImage(file);
        } else if (requestCode == REQUEST_PERSON) {
            authBean.setCardImgPerson(file);
            authView.setCardPresonal(file);
        }
    }

    /**
     * Copies the picked content into the cache directory so it can be handed on as a File. On any
     * exception it shows a toast and returns null.
     */
    private File copyToFile(Uri uri, String name) {
        File file = new File(getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getContentResolver().openInputStream(uri);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            // The streams are closed here so the file is complete before it is returned. The
            // finally block closes them again, which the Closeable contract makes harmless.
            in.close();
            out.close();
            return file;
        } catch (Exception e) {
            WboToastUtils.show(getString(R.string.cardid_not_file));
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Closes without letting an IOException escape, so cleanup in finally cannot replace the value
     * the method returns.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Shows the given view and hides the other two of form, refusal and result. The explain view
     * is left as it is.
     */
    private void showOnly(View view) {
        authView.setVisibility(view == authView ? View.VISIBLE : View.GONE);
        failView.setVisibility(view == failView ? View.VISIBLE : View.GONE);
        resultView.setVisibility(view == resultView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateAuthInfo(AuthInfoBean info) {
        // A null info leaves the form's current content in place.
        if (info != null) {
            authView.setData(info);
        }
    }

    /**
     * Not certified yet: the form.
     */
    @Override
    public void showProgress() {
        showOnly(authView);
    }

    /**
     * Certified.
     */
    @Override
    public void hideProgress() {
        authSuccess = true;
        resultView.setImageView(R.drawable.auth_success);
        resultView.setTextView(R.string.auth_success);
        showOnly(resultView);
    }

    /**
     * Submitted, waiting for the check.
     */
    @Override
    public void onSubmit() {
        resultView.setImageView(R.drawable.auth_asking);
        resultView.setTextView(R.string.auth_asking);
        showOnly(resultView);
    }

    @Override
    public AuthInfoBean getAuthInfo() {
        return authInfo;
    }

    /**
     * Refused: the remark, and the button back to the form.
     */
    @Override
    public void showAuthInfo(AuthInfoBean info) {
        // Kept so that getAuthInfo returns the refusal details later.
        authInfo = info;
        failView.setErrorMsg(info.cardRemark);
        showOnly(failView);
    }

    @Override
    public void onBack() {
        // Only hides the refusal view; it shows none of the others in its place.
        failView.setVisibility(View.GONE);
    }

    @Override
    public AuthBean getAuthBean() {
        // Reads the text fields at call time, so the bean matches what is typed now. The same
        // instance is returned until clearInput replaces it.
        authBean.setRealName(authView.getName());
        authBean.setCardNum(authView.getCarId());
        return authBean;
    }

    /**
     * Nothing to submit: the form is not shown or the user is certified already.
     */
    @Override
    public void showNext() {
        // Finishes the screen when the user is certified or the form is hidden. Otherwise the call
        // does nothing.
        if (authSuccess || authView.getViewGone()) {
            finish();
        }
    }

    @Override
    public void clearInput() {
        authBean = new AuthBean();
    }

    @Override
    public boolean isAuthSuccess() {
        return authSuccess || authView.getViewGone();
    }

    @Override
    public void commitAuth() {
        presenter.submitAuthInfo();
    }

    @Override
    public boolean isValid() {
        // If the presenter rejects the input, its message is shown as a toast and false is
        // returned.
        if (presenter.validateAuthInput()) {
            return true;
        }
        WboToastUtils.show(presenter.getErrorMessage());
        return false;
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    /**
     * 0 submitting, 1 the state failed to load (tap to retry), 2 loading.
     */
    @Override
    public void showState(int state) {
        // State 2 is drawn as type 0, the same as submitting: showState(2) calls setShowType(0).
        // States 0 and 1 pass through unchanged.
        explainView.setShowType(state == 2 ? 0 : state);
        explainView.setVisibility(View.VISIBLE);
        if (state == 1) {
            // Only the load-failure state gets a tap handler, and a tap reloads the certification
            // state.
            explainView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.loadData();
                }
            });
        }
    }

    @Override
    public void dismissDialog() {
        explainView.setVisibility(View.GONE);
    }
}
