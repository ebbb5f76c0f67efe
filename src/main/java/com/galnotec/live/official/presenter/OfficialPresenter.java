/*
 * Presenter for an official page that toggles following a user and pages a fans list for the
 * view's room id. toggleFollow maps the view's attention state to a follow action, locks the
 * button, and sets the button from that stored action when the reply arrives. refreshList and
 * loadMore share the page counter: refresh resets it to 1, and loadMore advances it only when a
 * page returns items. changeFollowState flips one fan's follow flag after a successful request and
 * redraws that row.
 */
package com.galnotec.live.official.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.official.view.IOfficialView;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.commmodel.UserRelationModel;
import com.galnotec.live.relation.fans.view.adapter.FansAdapter;

import java.util.List;

public class OfficialPresenter extends Presenter {

    private IOfficialView view;
    /**
     * Action of the last follow request, read by the async reply to choose the button state; it is
     * -1 until a request is made.
     */
    private int followAction = -1;
    /**
     * Last fans page loaded, counted from 1.
     */
    private int page = 1;


    public OfficialPresenter(IOfficialView view) {
        this.view = view;
    }



    public void unregisterMessages() {

    }

    public void toggleFollow(final long targetUserId) {
        int followState = view.getAttentionState();
        // The button stays unclickable until the reply re-enables it, so no second toggle can
        // change followAction while a request is pending.
        view.setAttentionClickable(false);
        // 0: not followed -> follow (1); 1: followed -> unfollow (2)
        if (followState == 0) {
            followAction = 1;
        } else if (followState == 1) {
            followAction = 2;
        } else {
            // Any attention state other than 0 or 1 sends no request.
            return;
        }
        UserRelationModel.getInstance().followUser(LoginModel.getInstance().getUserId(),
                targetUserId, followAction, new VLAsyncHandler<Boolean>(this, 0) {

                    @Override
                    protected void onResult(boolean success) {
                        if (success) {
                            if (followAction == 2) {
                                view.updateAttentionButton(0);
                                view.showToast("取消关注成功");
                            } else if (followAction == 1) {
                                view.updateAttentionButton(1);
                                view.showToast("关注成功");
                            }

                        } else {
                            view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                        }
                        // Re-enabled after both success and failure.
                        view.setAttentionClickable(true);
                    }
                });
    }


    public void refreshList() {
        page = 1;
        long roomId = view.getRoomId();
        // Always asks for page 1 with 10 items, and the result replaces the list instead of being
        // appended.
        UserRelationModel.getInstance().getFansList(roomId, page, 10, new VLAsyncHandler<List<UserRelationBean>>(this, 0){

            @Override
            protected void onResult(boolean success) {

                if (success) {
                    page = 1;
                    List<UserRelationBean> relationBeen = getResult();
                    view.setFansList(relationBeen);
                } else {
                    view.showErrorMessage(0,getErrorCode(),getErrorMessage());
                }
                view.finishRefresh();

            }
        });


    }

    public void loadMore(){
        long roomId = view.getRoomId();
        // Asks for the page after the last one loaded, e.g. page 3 when page is 2. The counter
        // moves only after a non-empty page, so an empty or failed load asks for the same page
        // next time.
        UserRelationModel.getInstance().getFansList(roomId, page+1, 10, new VLAsyncHandler<List<UserRelationBean>>(this, 0){

            @Override
            protected void onResult(boolean success) {

                if (success) {
                    List<UserRelationBean> beanList = getResult();
                    if (beanList != null && beanList.size() > 0) {
                        page ++;
                        view.appendFansList(beanList);
                    }
                } else {
                    view.showErrorMessage(0,getErrorCode(),getErrorMessage());
                }
                // Called on every outcome, so the load-more indicator is always finished.
                view.finishLoadMore();
            }
        });
    }

    public void changeFollowState(final FansAdapter.ViewHolder holder, final UserRelationBean relationBean) {
        //这里要分别改变item的数据, 然后刷新item

        if (relationBean.getIsFollow() == 1) {//已经关注了, 再次点击要取消关注
            // 2 is the unfollow action, as in toggleFollow.
            final int mFollow = 2;
            UserRelationModel.getInstance().followUser(LoginModel.getInstance().getUserId(),
                    relationBean.getUserId(), mFollow, new VLAsyncHandler<Boolean>(this, 0){

                        @Override
                        protected void onResult(boolean success) {
                            if (success) {
                                // The local flag changes only after the server confirms, and then
                                // only this row is redrawn through its holder.
                                relationBean.setIsFollow(0);
                                view.updateFanItem(holder, relationBean);
                            } else {
                                view.showErrorMessage(0,getErrorCode(),getErrorMessage());
                            }
                        }
                    });
        } else {//没有关注, 再次点击要关注
            // Any isFollow value other than 1 reaches here and sends action 1 to follow.
            final int mFollow = 1;
            UserRelationModel.getInstance().followUser(LoginModel.getInstance().getUserId(),
                    relationBean.getUserId(), mFollow, new VLAsyncHandler<Boolean>(null, 0){

                        @Override
                        protected void onResult(boolean success) {
                            if (success) {
                                relationBean.setIsFollow(1);
                                view.updateFanItem(holder, relationBean);
                            } else {
                                view.showErrorMessage(0,getErrorCode(),getErrorMessage());
                            }
                        }
                    });
        }
    }
}
