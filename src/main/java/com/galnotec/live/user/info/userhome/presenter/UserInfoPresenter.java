/*
 * Drives a user's home page: it decides whether the follow and block controls appear, binds
 * archive data to the view, toggles follow and block state through the relation model, and pages
 * through two relation lists. followState and blackState stay -1 until bindArchives reads 0 or 1
 * from the archives. The click handlers turn them into action codes 1 or 2, and change them and
 * the buttons only when a request succeeds. One page counter is shared by both lists; a first-page
 * load resets it to 1, and a load-more raises it only when a non-empty page comes back.
 */
package com.galnotec.live.user.info.userhome.presenter;

import android.app.Dialog;
import android.view.View;

import com.android.frame.VLAsyncHandler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.dialog.ConfirmDialog;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.login.model.ILoginModel;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.relation.commmodel.IUserRelationModel;
import com.galnotec.live.relation.commmodel.UserRelationModel;
import com.galnotec.live.relation.fans.view.adapter.FansAdapter;
import com.galnotec.live.relation.fllow.view.adapter.FllowAdapter;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonbean.UserBaseBean;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.IUserModel;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.info.userhome.view.IUserView;
import com.rensano.android.activity.R;

import java.util.List;

public class UserInfoPresenter extends Presenter {

    /**
     * Package-visible so BlackUserHandler can reach the view.
     */
    IUserView view;

    private IUserModel userModel;
    private IUserRelationModel relationModel;
    private ILoginModel loginModel;

    /**
     * Last relation-list page shown; load-more requests page + 1.
     */
    private int page = 1;
    /**
     * 0 not followed, 1 followed, -1 unknown before bindArchives; decides the follow button's
     * label and the next action.
     */
    private int followState = -1;

    /**
     * 0 not blocked, 1 blocked, -1 unknown; onBlackClick asks for confirmation only from state 0.
     */
    private int blackState = -1;

    /**
     * Action code of the last follow request, 1 to follow and 2 to unfollow; it is kept in a field
     * so the callback can tell which branch it started.
     */
    private int followAction = -1;
    /**
     * Same codes for blocking: 1 to block, 2 to unblock.
     */
    private int blackAction = -1;

    public UserInfoPresenter(IUserView view) {
        this.view = view;
        userModel = UserModel.getInstance();
        relationModel = UserRelationModel.getInstance();
        loginModel = LoginModel.getInstance();
    }

    /**
     * Hides the operation controls only when the logged-in user is the one whose home is shown,
     * compared by userId.
     */
    public void unregisterMessages() {
        UserBean user = userModel.getUser();
        UserBaseBean base = view.getUserBase();
        VLDebug.assertTrue(user != null);
        VLDebug.assertTrue(base != null);
        // a guest (no user) sees another's home with its follow and black controls
        if (user != null && user.userId == base.userId) {
            view.setOperVisibility(View.GONE);
        } else {
            view.setOperVisibility(View.VISIBLE);
        }
    }

    public void bindArchives(UserArchivesBean archivesBean) {
        VLDebug.assertTrue(archivesBean != null);
        view.setContributionData(archivesBean.fansRank);
        view.updateCounts(archivesBean.getAttentionCount(), archivesBean.getFansCount());
        view.refreshUserInfo();
        view.bindListeners();
        // Only a live state of 1 shows the live-room entry; any other value hides it.
        int liveState = archivesBean.getLiveState();
        if (liveState == 1) {
            view.setRoomLiveVisibility(View.VISIBLE);
        } else {
            view.setRoomLiveVisibility(View.GONE);
        }


        //关注按钮
        int isFollow = archivesBean.getIsFollow();
        // An isFollow other than 0 or 1 leaves the button as it is and followState unchanged.
        if (isFollow == 1) {
            view.setAttentionButton(VLResourceUtils.getString(R.string.already_concerned), VLResourceUtils.getColor(R.color._7c7c7c));
            followState = 1;
        } else if (isFollow == 0) {
            view.setAttentionButton(VLResourceUtils.getString(R.string.user_attention), VLResourceUtils.getColor(R.color.hot_tag_color));
            followState = 0;
        }

        //拉黑按钮
        int blackState = archivesBean.getIsBlack();
        // The local blackState shadows the field, so the field is written through this.blackState.
        if (blackState == 1) {
            view.setBlackButton(VLResourceUtils.getString(R.string.unblack),
                    VLResourceUtils.getColor(R.color.search_edit_hint_color));
            this.blackState = 1;
        } else if (blackState == 0) {
            this.blackState = 0;
            view.setBlackButton(VLResourceUtils.getString(R.string.black_someone),
                    VLResourceUtils.getColor(R.color.contribute_item_name_color));
        }

    }

    public void onBlackClick() {
        /**
         * 0为拉黑    1为解除拉黑
         */
        final int state = blackState;
        // Blocking from state 0 waits for the dialog's confirm; unblocking from 1 sends at once,
        // and -1 does nothing.
        if (state == 0) {
            new ConfirmDialog(view.getContext(), "提示", "拉黑解除关注", "确定", "取消",
                    new WBoDialog.OnConfirmClickListener() {
                        @Override
                        public void onSure(Dialog dialog, int cancleable) {
                            // sendBlackRequest rereads blackState when it runs, rather than using
                            // the value captured before the dialog opened.
                            sendBlackRequest();
                            dialog.dismiss();
                        }

                        @Override
                        public void onCancel(Dialog dialog, int cancleable) {
                            dialog.dismiss();
                        }
                    }).show();
        } else if (state == 1) {
            sendBlackRequest();
        }
    }

    private void sendBlackRequest() {
        final int state = this.blackState;
        // Blocks further taps until the callback re-enables the button after success or failure.
        view.setBlackEnabled(false);
        if (state == 0) {
            blackAction = 1;
        } else if (state == 1) {
            blackAction = 2;
        } else {
            return;
        }
        // blackAction is read back in the callback to pick which success branch applies.
        relationModel.blackUser(loginModel.getLoginUserId(), view.getFansUserId(), blackAction, new VLAsyncHandler<Boolean>(this, 0) {
            @Override
            protected void onResult(boolean succ) {
                if (succ) {
                    if (blackAction == 2) {//取消拉黑成功
                        view.setBlackButton(VLResourceUtils.getString(R.string.black_someone),
                                VLResourceUtils.getColor(R.color.contribute_item_name_color));
                        blackState = 0;//取消拉黑成功,按钮状态变为拉黑他
                        view.showToast("解除拉黑成功");
                    } else if (blackAction == 1) {//拉黑成功
                        view.setBlackButton(VLResourceUtils.getString(R.string.unblack),
                                VLResourceUtils.getColor(R.color.search_edit_hint_color));
                        view.showToast("拉黑成功");

                        //拉黑他成功,关注变为取消关注
                        view.setAttentionButton(VLResourceUtils.getString(R.string.user_attention),
                                VLResourceUtils.getColor(R.color.hot_tag_color));
                        // Blocking also resets the follow side to not-followed, so the next follow
                        // click sends action 1.
                        blackState = 1;//拉黑成功,按钮状态变为解除拉黑
                        followState = 0;
                    }
                } else {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
                view.setBlackEnabled(true);
            }
        });
    }

    public void onFollowClick() {
        /**
         * 0为关注    1为取消关注
         */
        final int state = followState;
        // Disabled before the state check; with followState still -1 the method returns without
        // sending a request.
        view.setAttentionEnabled(false);
        if (state == 0) {
            followAction = 1;
        } else if (state == 1) {
            followAction = 2;
        } else {
            return;
        }
        // For example, from followState 1 the request carries action 2, and on success the button
        // shows the follow label and followState becomes 0.
        relationModel.followUser(loginModel.getLoginUserId(),
                view.getFollowUserId(), followAction, new VLAsyncHandler<Boolean>(this, 0) {
                    @Override
                    protected void onResult(boolean succ) {
                        if (succ) {
                            if (followAction == 2) {//取消关注成功
                                view.setAttentionButton(VLResourceUtils.getString(R.string.user_attention),
                                        VLResourceUtils.getColor(R.color.hot_tag_color));
                                followState = 0;//取消关注成功,按钮状态变为关注他
                                view.showToast("取消关注成功");
                            } else if (followAction == 1) {//关注成功
                                view.setAttentionButton(VLResourceUtils.getString(R.string.already_concerned),
                                        VLResourceUtils.getColor(R.color._7c7c7c));
                                view.showToast("关注成功");
                                followState = 1;//关注成功,按钮状态变为取消关注
                            }
                        } else {
                            view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                        }
                        view.setAttentionEnabled(true);
                    }
                });
    }

    public void loadFollowings() {
        // Starts over from page 1 using getFansList; the callback ends the fans load-more
        // indicator whichever way the request goes.
        page = 1;
        relationModel.getFansList(view.getArchivesUserId(), page, view.getPageSize(),
                new VLAsyncHandler<List<UserRelationBean>>(this, 0) {
                    @Override
                    protected void onResult(boolean succ) {
                        if (succ) {
                            page = 1;
                            view.showFans(getResult());
                        } else {
                            view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                        }
                        view.stopFansLoadMore();
                    }
                });
    }

    public void loadMoreFollowings() {
        // Asks for page + 1 but raises page only for a non-empty reply: from page 2 it requests 3,
        // and an empty or null page 3 leaves page at 2, so the next call asks for 3 again.
        relationModel.getFansList(view.getArchivesUserId(), (page + 1), view.getPageSize(),
                new VLAsyncHandler<List<UserRelationBean>>(this, 0) {
                    @Override
                    protected void onResult(boolean succ) {
                        if (succ) {
                            List<UserRelationBean> fans = getResult();
                            boolean hasMore = (fans != null && fans.size() > 0);
                            if (hasMore) {
                                page++;
                                view.appendFans(fans);
                            }
                        } else {
                            view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                        }
                        view.stopFansRefresh();
                    }
                });
    }

    public void loadFans() {
        // Loads page 1 of getAttentionList into the follows list and ends the follow load-more
        // indicator on success or failure.
        page = 1;
        relationModel.getAttentionList(view.getArchivesUserId(), page, view.getPageSize(),
                new VLAsyncHandler<List<UserRelationBean>>(this, 0) {
                    @Override
                    protected void onResult(boolean succ) {
                        if (succ) {
                            view.showFollows(getResult());
                            page = 1;
                        } else {
                            view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                        }
                        view.stopFollowLoadMore();
                    }
                });
    }

    public void loadMoreFans() {
        // Same paging rule as loadMoreFollowings, but with getAttentionList and the follows list.
        relationModel.getAttentionList(view.getArchivesUserId(), (page + 1), view.getPageSize(),
                new VLAsyncHandler<List<UserRelationBean>>(this, 0) {
                    @Override
                    protected void onResult(boolean succ) {
                        if (succ) {
                            List<UserRelationBean> fans = getResult();
                            boolean hasMore = (fans != null && fans.size() > 0);
                            if (hasMore) {
                                view.appendFollows(getResult());
                                page++;
                            }
                        } else {
                            view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                        }
                        view.stopFollowRefresh();
                    }
                });
    }

    /**
     * Flips one row's follow state: isFollow 1 sends action 2, anything else sends action 1; the
     * item is updated and its row redrawn only on success.
     */
    public void toggleFan(final FllowAdapter.ViewHolder holder, final UserRelationBean item) {
        if (item.getIsFollow() == 1) {
            relationModel.followUser(LoginModel.getInstance().getLoginUserId(), item.getUserId(), 2, new VLAsyncHandler<Boolean>(this, 0) {
                @Override
                protected void onResult(boolean succ) {
                    if (succ) {
                        item.setIsFollow(0);
                        view.setFollowFollowState(holder, item);
                    } else {
                        view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                    }
                }
            });
        } else {
            relationModel.followUser(LoginModel.getInstance().getLoginUserId(), item.getUserId(), 1, new VLAsyncHandler<Boolean>(null, 0) {
                @Override
                protected void onResult(boolean succ) {
                    if (succ) {
                        item.setIsFollow(1);
                        view.setFollowFollowState(holder, item);
                    } else {
                        view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                    }
                }
            });
        }
    }

    /**
     * Same toggle for rows of the fans adapter, redrawn through setFansFollowState.
     */
    public void toggleFan(final FansAdapter.ViewHolder holder, final UserRelationBean item) {
        if (item.getIsFollow() == 1) {
            relationModel.followUser(LoginModel.getInstance().getLoginUserId(), item.getUserId(), 2, new VLAsyncHandler<Boolean>(this, 0) {
                @Override
                protected void onResult(boolean succ) {
                    if (succ) {
                        item.setIsFollow(0);
                        view.setFansFollowState(holder, item);
                    } else {
                        view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                    }
                }
            });
        } else {
            relationModel.followUser(loginModel.getLoginUserId(), item.getUserId(), 1, new VLAsyncHandler<Boolean>(null, 0) {
                @Override
                protected void onResult(boolean succ) {
                    if (succ) {
                        item.setIsFollow(1);
                        view.setFansFollowState(holder, item);
                    } else {
                        view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                    }
                }
            });
        }
    }

    /**
     * Current page 0 reloads through loadFans and 1 through loadFollowings, each from page 1; any
     * other value does nothing.
     */
    public void loadMore() {
        int curr = view.getCurrentPage();
        if (curr == 0) {
            loadFans();
        } else if (curr == 1) {
            loadFollowings();
        }
    }
}
