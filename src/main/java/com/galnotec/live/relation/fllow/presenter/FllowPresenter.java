/*
 * Drives the follow list screen by fetching the users someone follows, page by page, through the
 * shared relation model and toggling the login user's follow state for one row. refresh and
 * loadPage start again at page 1, and loadMore moves on from the current page. Each request
 * answers through a VLAsyncHandler whose onResult passes data, a state or an error code to the
 * IFllowView. Both startSelf entry points carry a FromTrace annotation with their own from value.
 */
package com.galnotec.live.relation.fllow.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.census.annotation.FromTrace;
import com.galnotec.live.login.model.ILoginModel;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.commmodel.IUserRelationModel;
import com.galnotec.live.relation.commmodel.UserRelationModel;
import com.galnotec.live.relation.fllow.view.FllowActivity;
import com.galnotec.live.relation.fllow.view.IFllowView;
import com.galnotec.live.relation.fllow.view.adapter.FllowAdapter;
import com.galnotec.live.utils.IntentUtils;

import java.util.List;

public class FllowPresenter {
    private IFllowView view;
    private IUserRelationModel relationModel;
    /**
     * Current page number: set to 1 by refresh and loadPage, raised by loadMore, and lowered again
     * when that request fails.
     */
    private int page=1;
    private ILoginModel loginModel;

    public FllowPresenter(IFllowView view){
        this.view=view;
        this.relationModel=UserRelationModel.getInstance();
        loginModel=LoginModel.getInstance();
    }
    public void refresh(long selfUserId){
        view.showState(0);
        page=1;
        loadPage(selfUserId);
    }

    /**
     * Requests page 1 of the attention list. A non-empty result is appended to the view before
     * showError is called, while a null or empty result switches the view to state 2.
     */
    public void loadPage(long selfUserId){
        page=1;
        relationModel.getAttentionList(selfUserId, page, view.getPageIndex(), new VLAsyncHandler<List<UserRelationBean>>(this, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if(isSuccess){
                    if(getResult()!=null&&getResult().size()>0){
                        view.dismissDialog();
                        view.appendItems(getResult());
                        view.showError();
                    }else{
                        view.showState(2);
                    }

                }else{
                    view.showErrorMessage(1,getErrorCode(),getErrorMessage());
                }
            }
        });
    }
    public void loadMore(long selfUserId){
        // Raises the page number before the request, so the first loadMore after a refresh asks
        // for page 2.
        page++;
        relationModel.getAttentionList(selfUserId, page, view.getPageIndex(), new VLAsyncHandler<List<UserRelationBean>>(this, 0) {
            @Override
            protected void onResult(boolean isSuccess) {
                if(isSuccess){
                    view.showEmpty();
                    view.refreshItems(getResult());
                }
                else {
                    // Undoes the increment so that a retry asks for the same page again instead of
                    // skipping one.
                    page--;
                    view.showErrorMessage(1,getErrorCode(),getErrorMessage());
                }
            }
        });
    }
    /**
     * When isFollow is 1 it sends 2 and on success sets the flag to 0; otherwise it sends 1 and
     * sets the flag to 1. The login id is read from LoginModel at call time, and failures report
     * codes 2 and 3 respectively.
     */
    public void  toggleFollow(final FllowAdapter.ViewHolder holder, final UserRelationBean bean){
        if(bean.getIsFollow()==1){
            relationModel.followUser(LoginModel.getInstance().getLoginUserId(), bean.getUserId(), 2, new VLAsyncHandler<Boolean>(this, 0) {
                @Override
                protected void onResult(boolean isSuccess) {
                    if(isSuccess){
                        bean.setIsFollow(0);
                        view.updateFollow(holder,bean);
                    }else {
                        view.showErrorMessage(2,getErrorCode(),getErrorMessage());
                    }
                }
            });
        }else {
            relationModel.followUser(LoginModel.getInstance().getLoginUserId(), bean.getUserId(), 1, new VLAsyncHandler<Boolean>(null, 0) {
                @Override
                protected void onResult(boolean isSuccess) {
                    if(isSuccess){
                        bean.setIsFollow(1);
                        view.updateFollow(holder,bean);
                    }else {
                        view.showErrorMessage(3,getErrorCode(),getErrorMessage());
                    }
                }
            });
        }


    }
    /**
     * Opens the follow screen for a result without a userId extra, and is annotated with the
     * user_fragment source.
     */
    @FromTrace(event = "follow_list", from = "user_fragment")
    public static void startSelf(Activity activity, int requestCode){
        Intent intent=new Intent(activity, FllowActivity.class);
        IntentUtils.startActivityForResultWithAnim(activity,intent,true,requestCode);

    }
    @FromTrace(event = "follow_list", from = "user_archive")
    public static void startSelf(Activity activity, long searchUserId){
        Intent intent=new Intent(activity, FllowActivity.class);
        intent.putExtra("userId",searchUserId);
        IntentUtils.startActivityWithDefaultAnim(activity,intent);
    }
}
