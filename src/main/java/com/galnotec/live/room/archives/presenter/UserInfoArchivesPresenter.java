/*
 * Drives a user's profile dialog in a live room. It loads the target user's profile and their room
 * limits or role, shows the follow state, and turns role-manager taps into confirmed
 * chat-moderation commands. Async results arrive through VLAsyncHandler callbacks that write into
 * the IUserInfoArchivesView, which also supplies the target archives, room id and level. onLoad
 * registers the role click handler and starts the role query; loadArchives separately fetches the
 * full profile and then picks the action buttons.
 */
package com.galnotec.live.room.archives.presenter;

import android.app.Dialog;
import android.view.View;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLNumberUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.relation.commmodel.UserRelationModel;
import com.galnotec.live.room.archives.view.IUserInfoArchivesView;
import com.galnotec.live.room.archives.view.RoleMangerView;
import com.galnotec.live.room.archives.view.UserInfoArchivesDialog;
import com.galnotec.live.room.archives.view.UserLimitOrRoleBean;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonbean.UserBaseBean;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.IUserModel;
import com.galnotec.live.user.commonmodel.UserModel;
import com.rensano.android.activity.R;

public class UserInfoArchivesPresenter extends Presenter {
    private IUserInfoArchivesView view;

    private IUserModel userModel;

    /**
     * Stays 0 until toggleFollow sets it. After that, 1 requests a follow and 2 an unfollow, and
     * the result callback reads it to choose the label and toast.
     */
    int followAction = 0;

    public UserInfoArchivesPresenter(IUserInfoArchivesView view) {
        this.view = view;
        userModel = UserModel.getInstance();
    }

    public void onLoad() {
        loadRoleState(view.getArchives(), view.getRoomId());
        view.getRoleManagerView().setRoleClickListener(new RoleMangerView.RoleClickListener() {
            @Override
            public void onRoleClick(String role) {
                // Obtained when the tap happens and kept for the confirm callback.
                final RoomChatModel chatModel = RoomChatModel.connectGameChat();
                // Role strings have the form type:state. For example, "Manager:1" gives roleType
                // Manager and state 1.
                String[] roleinfo = role.split(":");
                final String roleType = roleinfo[0];
                final long userId = view.getArchives().userId;
                final int state = VLNumberUtils.valueOf2Integer(roleinfo[1], 0);
                String title = "";
                String content = "";
                // The dialog text depends on type and state. A state other than 0 or 1, or an
                // unknown type, leaves title and content empty, yet the dialog still shows.
                // KickOut uses one text whatever the state.
                if ("ChatManage".equals(roleType)) {
                    if (state == 0) {
                        title = VLResourceUtils.getString(R.string.role_limit_title);
                        content = VLResourceUtils.getString(R.string.role_limit_content);
                    } else if (state == 1) {
                        title = VLResourceUtils.getString(R.string.role_unlimit_title);
                        content = VLResourceUtils.getString(R.string.role_unlimit_content);
                    }
                } else if ("Manager".equals(roleType)) {
                    if (state == 1) {
                        title = VLResourceUtils.getString(R.string.role_manager_title);
                        content = VLResourceUtils.getString(R.string.role_manager_content);
                    } else if (state == 0) {
                        title = VLResourceUtils.getString(R.string.role_unmanager_title);
                        content = VLResourceUtils.getString(R.string.role_unmangager_content);
                    }
                } else if ("KickOut".equals(roleType)) {
                    title = VLResourceUtils.getString(R.string.role_kickout_title);
                    content = VLResourceUtils.getString(R.string.role_kickout_content);
                } else if ("Vice".equals(roleType)) {
                    if (state == 1) {
                        title = VLResourceUtils.getString(R.string.role_voic_title);
                        content = VLResourceUtils.getString(R.string.role_voic_content);
                    } else if (state == 0) {
                        title = VLResourceUtils.getString(R.string.role_unvoic_title);
                        content = VLResourceUtils.getString(R.string.role_unvoic_content);
                    }
                }
                WboDialogUtils.showConfirmDialog(view.getContext(), title, content, VLResourceUtils.getString(R.string.commen_confim), VLResourceUtils.getString(R.string.cancle_text), new WBoDialog.OnConfirmClickListener() {
                    @Override
                    public void onSure(Dialog dialog, int id) {
                        // The same type picks the command, and the state and the user id taken at
                        // tap time are passed on unchanged. Cancel only closes the dialog.
                        if ("ChatManage".equals(roleType)) {
                            chatModel.manageChat(userId, state);
                        } else if ("Manager".equals(roleType)) {
                            chatModel.setManager(userId, state);
                        } else if ("KickOut".equals(roleType)) {
                            chatModel.kickOut(userId, state, "");
                        } else if ("Vice".equals(roleType)) {
                            chatModel.setVice(userId, state);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(Dialog dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
            }
        });
    }

    protected void loadRoleState(UserBaseBean archives, long roomId) {
        // On failure the error goes to the view and the role buttons stay as they were.
        UserModel.getInstance().loadUserLimitOrRole(archives.userId, roomId, new VLAsyncHandler<UserLimitOrRoleBean>(this, 0) {
            @Override
            protected void onResult(boolean result) {
                if (result) {
                    UserLimitOrRoleBean limitOrRoleBean = getData();
                    view.setLimitInfo(limitOrRoleBean);
                    view.updateLimitInfo(limitOrRoleBean);
                    UserBean user = userModel.getUser();
                    UserArchivesBean userArchives = view.getArchives();
                    // Role buttons are recomputed only when the logged-in user is not the target
                    // and holds a room role other than audience.
                    if (user.userId != userArchives.userId && (UserBaseBean.getRole(user.getRoomRole()) != UserBaseBean.Role.audience)) {
                        updateRoleButtons(limitOrRoleBean.getIntRole());
                    }

                } else {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }

    public void loadArchives() {
       final UserArchivesBean userArchives = view.getArchives();
        // Only the user id is taken from the archives the view already holds.
        UserModel.getInstance().loadUserArchives(userArchives.userId, new VLAsyncHandler<UserArchivesBean>(this, 0) {
            @Override
            protected void onResult(boolean result) {
                if (result) {
                    UserArchivesBean archives = getData();
                    applyArchives(archives);
                } else {
                    view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                }
            }
        });
    }

    private void applyArchives(UserArchivesBean archives) {
        UserArchivesBean bean = view.getArchives();
        // The room role comes from the archives the view already held, not from the loaded reply.
        // It is set as both room role and role before the view sees the archives.
        archives.setRoomRole(bean.getRoomRole());
        archives.setRole(bean.getRoomRole());
        view.showArchives(archives);
        view.updateArchives(archives);
        view.setArchivesDetail(archives);
        // isFollow 0 shows the follow label and 1 the already-followed label, each with its own
        // colour. Any other value leaves the label unchanged.
        if (archives.isFollow == 0) {
            view.showLevelInfo(archives.isFollow, VLResourceUtils.getString(R.string.user_attention), VLResourceUtils.getColor(R.color.gift_common_meihong), 0);
        } else if (archives.isFollow == 1) {
            view.showLevelInfo(archives.isFollow, VLResourceUtils.getString(R.string.already_concerned), VLResourceUtils.getColor(R.color._7c7c7c), 0);
        }
        view.hideProgress();
        updateActionButtons(archives);
    }

    /**
     * Chooses one view callback from who the logged-in user is relative to the target and the
     * room. Viewing oneself calls showEmpty if that user is also the room's user id, otherwise
     * onRetry. A manager viewing others calls refreshView for a host target, showError for an
     * audience target and dismissDialog2 for a manager target.
     */
    public void updateActionButtons(UserArchivesBean archives) {
        UserBean user = userModel.getUser();
        if (user.userId == archives.userId) {
            if (user.userId == view.getUserId()) {
                view.showEmpty();
            } else {
                view.onRetry();
            }
        } else {
            view.showRoleManager();
            // Audience viewers stop here after the role manager is shown; the branches below apply
            // only to other roles.
            if (user.mRole == UserBaseBean.Role.audience) {
                view.notifyUpdate();
            } else if (user.userId == view.getUserId()) {
                if (archives.mRole == UserBaseBean.Role.manager) {
                    view.clearList();
                } else if (archives.mRole == UserBaseBean.Role.audience) {
                    view.onNetworkError();
                }
            } else if (user.mRole == UserBaseBean.Role.manager) {
                if (archives.mRole == UserBaseBean.Role.host) {
                    view.refreshView();
                } else if (archives.mRole == UserBaseBean.Role.audience) {
                    view.showError();
                } else if (archives.mRole == UserBaseBean.Role.manager) {
                    view.dismissDialog2();
                }
            }
        }
    }

    public void toggleFollow() {
        // Called with false before the request and with true in both result branches of either
        // callback.
        view.setLoading(false);
        int flag = view.getRoleType();
        // A view flag of 0 selects follow (1) and 1 selects unfollow (2). Any other value keeps
        // the previous followAction, which is 0 on the first call.
        if (flag == 0) {
            followAction = 1;
        } else if (flag == 1) {
            followAction = 2;
        }
        // Host targets use the in-room follow call, passing the target's user id in two argument
        // positions; all other targets use the plain follow call. Both callbacks handle the result
        // the same way.
        if (view.getArchives().mRole == UserBaseBean.Role.host) {
            UserRelationModel.getInstance().followUserInRoom(LoginModel.getInstance().getToken(), view.getArchives().userId, view.getArchives().userId, followAction, new VLAsyncHandler<Boolean>(this, 0) {
                @Override protected void onResult(boolean result) {
                    // On success the label flips. The last showLevelInfo argument is -1 after an
                    // unfollow and 1 after a follow, while applyArchives passes 0.
                    if (result) {
                        // 加关注 1已关注
                        if (followAction == 2) {
                            // 取关
                            view.showLevelInfo(0, VLResourceUtils.getString(R.string.user_attention), VLResourceUtils.getColor(R.color.gift_common_meihong), -1);
                            view.showToast("取消关注成功");
                        } else if (followAction == 1) {
                            view.showLevelInfo(1, VLResourceUtils.getString(R.string.already_concerned), VLResourceUtils.getColor(R.color._7c7c7c), 1);
                            view.showToast("关注成功");
                        }
                    } else {
                        view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                    }
                    view.setLoading(true);
                }
            });
        } else {
            UserRelationModel.getInstance().followUser(LoginModel.getInstance().getToken(), view.getArchives().userId, followAction, new VLAsyncHandler<Boolean>(this, 0) {
                @Override
                protected void onResult(boolean result) {
                    if (result) {
                        // 加关注 1已关注
                        if (followAction == 2) {
                            // 取关
                            view.showLevelInfo(0, VLResourceUtils.getString(R.string.user_attention), VLResourceUtils.getColor(R.color.gift_common_meihong), -1);
                            view.showToast("取消关注成功");
                        } else if (followAction == 1) {
                            view.showLevelInfo(1, VLResourceUtils.getString(R.string.already_concerned), VLResourceUtils.getColor(R.color._7c7c7c), 1);
                            view.showToast("关注成功");
                        }
                    } else {
                        view.showErrorMessage(0, getErrorCode(), getErrorMessage());
                    }
                    view.setLoading(true);
                }
            });
        }
    }

    /**
     * Only builds the dialog; nothing here shows it. Note that the constructor takes targetName
     * second, unlike this method's argument order.
     */
    public static UserInfoArchivesDialog createArchivesDialog(ContentPresenter agent, long targetId, int role, int source, long userId, long guard, String targetName) {
        UserInfoArchivesDialog dialog = new UserInfoArchivesDialog(targetId, targetName, agent, role, source, userId, guard);
        return dialog;
    }


    /**
     * Builds an option key by joining three numbers as decimal text: viewer room role 2, target
     * role 1 and level 3 give "213". bindOptions judges from this key whether the viewer has any
     * permission, and the content view and role manager are shown or hidden together.
     */
    public void updateRoleButtons(int role) {
        int superRole = userModel.getUser().getRoomRole();
        StringBuffer roleBuffer = new StringBuffer();
        roleBuffer.append("" + superRole).append("" + role).append("" + view.getLevel());
        //true 用户拥有权限
        if (view.getRoleManagerView().bindOptions(roleBuffer.toString())) {
            view.getContentView().setVisibility(View.VISIBLE);
            view.getRoleManagerView().setVisibility(View.VISIBLE);
        } else {
            view.getContentView().setVisibility(View.GONE);
            view.getRoleManagerView().setVisibility(View.GONE);
        }
    }
}
