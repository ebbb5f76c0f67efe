/*
 * Drives the push-setting list screen. It pages through the user's attention list from the shared
 * relation model and feeds each page to the view. It also switches broadcast push on or off for
 * one followed user or for all of them. The page counter is the only state kept between calls:
 * loadFirstPage resets it, loadNextPage advances it, and a failed load rolls it back. Each toggle
 * writes the new push type into the bean and the view only after the server confirms.
 */
package com.galnotec.live.setting.pushsetting.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.commmodel.IUserRelationModel;
import com.galnotec.live.relation.commmodel.UserRelationModel;
import com.galnotec.live.setting.pushsetting.view.IPushSettingView;
import com.galnotec.live.setting.pushsetting.view.PushSettingActivity;
import com.galnotec.live.setting.pushsetting.view.adapter.PushSettingAdapter;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

import java.util.List;

public class PushSettingPresenter {
    private IUserRelationModel relationModel;
    private IPushSettingView view;
    /**
     * One-based page number sent to the model; only the paging methods move it.
     */
    private int page = 1;
    public PushSettingPresenter(IPushSettingView view){
        this.view = view;
        relationModel = UserRelationModel.getInstance();
    }

    /**
     * Puts the view into state 0 before requesting page 1, so a refresh and a first load share one
     * path.
     */
    public void refresh(long userId) {
        view.showState(0);
        page = 1;
        loadFirstPage(userId);
    }

    public void loadFirstPage(long userId) {
        page = 1;
        relationModel.getAttentionList(userId, page, view.getPageIndex(),
                new VLAsyncHandler<List<UserRelationBean>>(this, 0){
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    // A null result and an empty list are handled alike: state 2 is shown and
                    // nothing is appended.
                    if (getParam() != null && getParam().size() > 0) {
                        view.dismissDialog();
                        view.appendItems((List) getParam());
                        view.showError();
                    } else {
                        view.showState(2);
                    }
                } else {
                    view.showErrorMessage(1, getErrorType(), getErrorMessage());
                }
            }
        });
    }

    public void loadNextPage(long userId) {
        // The counter is raised before the request so the model receives the next page; after page
        // 1 has loaded, this asks for page 2.
        page++;
        relationModel.getAttentionList(userId, page, view.getPageIndex(),
                new VLAsyncHandler<List<UserRelationBean>>(this, 0){
            @Override
            protected void onResult(boolean isSuccess) {
                if (isSuccess) {
                    view.showEmpty();
                    view.refreshItems((List) getParam());
                } else {
                    // Rolling back on failure makes a retry ask for the same page instead of
                    // skipping it; a failed page 3 leaves the counter at 2.
                    page--;
                    view.showErrorMessage(1, getErrorType(), getErrorMessage());
                }
            }
        });
    }

    public void togglePush(final PushSettingAdapter.ViewHolder holder, final UserRelationBean bean){

        // Push type 1 counts as on, so 0 is sent to turn it off; any other value, including 0,
        // sends 1.
        if (bean.getPushType() == 1){
            relationModel.setBroadcastAttention("" + bean.getUserId(), 0,
                    new VLAsyncHandler<Boolean>(this, 0){
                @Override
                protected void onResult(boolean isSuccess) {
                    if (isSuccess) {
                        // The bean changes only after the server accepts, so on failure the row
                        // keeps its old push type.
                        bean.setPushType(0);
                        view.setItemPushState(0);
                    } else {
                        view.showErrorMessage(2, getErrorType(), getErrorMessage());
                    }
                    // updateItem runs on success and on failure alike, so the row is always
                    // redrawn from the bean's current value.
                    view.updateItem(holder, bean);
                }
            });
        }else{
            relationModel.setBroadcastAttention("" + bean.getUserId(), 1,
                    new VLAsyncHandler<Boolean>(null, 0){
                @Override
                protected void onResult(boolean isSuccess) {
                    if (isSuccess) {
                        bean.setPushType(1);
                        view.setItemPushState(1);
                    }  else {
                        view.showErrorMessage(3, getErrorType(), getErrorMessage());
                    }
                    view.updateItem(holder, bean);
                }
            });
        }
    }

    public void toggleAllPush(){
        // The request is chosen by comparing the button's text with the push_opean_all string
        // resource, so the on-screen label is the only record of the global state. A match sends
        // "all" with 1; anything else sends 0.
        if (WboApplication.getInstance().getResources().getString(R.string.push_opean_all).equals(view.getToggleAllText())){
            relationModel.setBroadcastAttention("all", 1,
                    new VLAsyncHandler<Boolean>(this, 0){
                @Override
                protected void onResult(boolean isSuccess) {
                    if (isSuccess) {
                        view.showMessage(R.string.push_close_all);
                        view.setAllPushState(1);
                    } else {
                        view.showErrorMessage(2, getErrorType(), getErrorMessage());
                    }
                }
            });
        }else{
            relationModel.setBroadcastAttention("all", 0,
                    new VLAsyncHandler<Boolean>(null, 0){
                @Override
                protected void onResult(boolean isSuccess) {
                    if (isSuccess) {
                        view.showMessage(R.string.push_opean_all);
                        view.setAllPushState(0);
                    } else {
                        view.showErrorMessage(3, getErrorType(), getErrorMessage());
                    }
                }
            });
        }
    }

    /**
     * Opens the push-setting activity with the app's default transition; the annotation tags the
     * call with the setting_push event.
     */
    @PointTrace(event = "setting_push")
    public static void startSelf(Activity activity) {
        Intent intent = new Intent(activity, PushSettingActivity.class);
        IntentUtils.startActivityWithDefaultAnim(activity, intent);
    }
}
