/*
 * Connects the invite screen to InviteModel. Each public action starts a model request and, in the
 * handler, pushes the parsed data or an error message to IInviteView. A successful bind or unbind
 * calls loadInviteInfo again, so the screen reflects the new bindings. The model is created in
 * unregisterMessages, so that method has to run before any action, share or setSearchCode that
 * reaches the model.
 */
package com.galnotec.live.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.census.CensusModel;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.share.presenter.ShareUtils;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

public class InvitePresenter extends Presenter {
    private IInviteView view;
    private InviteModel model;

    public InvitePresenter(IInviteView view) {
        this.view = view;
    }

    public static void openInvite(Context context) {
        IntentUtils.startActivityWithDefaultAnim(context,
                new Intent(context, InviteActivity.class));
    }

    @Override
    public void unregisterMessages() {
        // This is the only place the model is created. Every later call depends on it, and calling
        // this again starts over with an empty model.
        model = new InviteModel();
    }

    public void loadInviteInfo() {
        model.loadInviteInfo(new VLAsyncHandler<Object>(this, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    view.showInviteCode(model.getInviteCode());
                    // If the user already has a bound user, only the first one is shown and the
                    // bind-enabled state is not sent. Otherwise the view learns whether binding is
                    // allowed.
                    if (model.getMyBindFriends().size() > 0) {
                        view.showBindUser(model.getMyBindFriends().get(0));
                    } else {
                        view.showBindEnabled(model.isBindEnabled());
                    }
                    view.showTip(model.getTipMessage());
                    // The tip and the list of users bound to this user are refreshed on every
                    // successful load.
                    view.showBoundUsers(model.getBindMyFriends());
                } else {
                    view.showErrorMessage(0, getCode(), getMessage());
                }
            }
        });
    }

    public void searchUser(String code) {
        model.searchUser(code, new VLAsyncHandler<BindUser>(this, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    view.showSearchedUser(getResult());
                } else {
                    view.showErrorMessage(0, getCode(), getMessage());
                }
            }
        });
    }

    public void loadApplyInfo(long userId) {
        model.loadBindApply(userId, new VLAsyncHandler<BindApply>(this, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                // Only the success path updates the view; a failed load leaves the screen
                // unchanged.
                if (isSuccess) {
                    view.showApplyDialog(getResult().getUserId(), getResult().getNickName() + "" +
                            getResult().getUserId() + "", getResult().getPrompt(), getResult().getOnlyHintsMsg());
                }
            }
        });
    }

    public void bindUser(long userId) {
        // Binding goes through model.removeBind, which hits the INVITE_BIND endpoint. On success
        // the bind form is cleared before the reload.
        model.removeBind(userId, new VLAsyncHandler<Object>(this, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    WboToastUtils.showRes(R.string.invite_bind_suc);
                    view.clearBindForm();
                    loadInviteInfo();
                } else {
                    view.showErrorMessage(0, getCode(), getMessage());
                }
            }
        });
    }

    public void unbindUser(long userId,int type) {
        // The type is passed through unchanged to the model as the unbind type.
        model.updateBindType(userId,type, new VLAsyncHandler<Object>(this, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    WboToastUtils.showRes(R.string.invite_unBind_suc);
                    loadInviteInfo();
                } else {
                    view.showErrorMessage(0, getCode(), getMessage());
                }
            }
        });
    }

    public void share(Activity activity) {
        CensusModel.getInstance().tjPtEn("", "");
        // The share image is built from the model's stored search code.
        ShareUtils.setShareImage(model.getSearchCode(), 2);
        // Each share channel callback only records a census event, and dismissing the dialog does
        // nothing.
        ShareUtils.showShareDialogSimple(activity, new ShareUtils.IShareEvent() {

            @Override
            public void shareSinaCensus() {
                CensusModel.getInstance().tjPtEn("", "");
            }

            @Override
            public void shareWeChatCensus() {
                CensusModel.getInstance().tjPtEn("", "");
            }

            @Override
            public void shareWeChatCircleCensus() {
                CensusModel.getInstance().tjPtEn("", "");
            }

            @Override
            public void shareQQCensus() {
                CensusModel.getInstance().tjPtEn("", "");
            }

            @Override
            public void shareQQZoneCensus() {
                CensusModel.getInstance().tjPtEn("", "");
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    public void setSearchCode(String searchCode) {
        // Stores the code in the model so share can read it later.
        model.setSearchCode(searchCode);
    }
}
