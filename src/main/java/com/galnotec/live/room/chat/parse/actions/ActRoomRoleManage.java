/*
 * Applies a room manager grant or removal. A non-zero reply status parses the message into a
 * RoleManage, and a VLScheduler block then does four things: it updates the local user's role if
 * they are the target, or else refreshes the open archives dialog; it confirms success to the
 * operator; and it appends a chat line describing the change. A status of exactly zero only toasts
 * the reply's errorMsg.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.archives.view.IArchivesView;
import com.galnotec.live.room.chat.chatbean.manage.RoleManage;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.user.commonmodel.IUserModel;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.WboToastUtils;

import org.json.JSONObject;

public class ActRoomRoleManage extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, final JSONObject json, final String msg, boolean isThisRoom) {
        if (VLJsonParseUtils.getInt(json, "status") != 0) {
            final RoleManage roleManage = VLJsonParseUtils.json2Obj(msg, RoleManage.class);
            final IUserModel userModel = UserModel.getInstance();
            final IArchivesView archivesView = presenter.getArchivesDialog();
            // The self id and both ids are read before scheduling, so the block compares against
            // the logged-in user id as it was when the message arrived.
            final long selfId = userModel.getUser().userId;
            final long targetId = roleManage.getTargetId();
            final long operatorId = roleManage.getUser().getUserId();
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isRepeated) {
                    // The target and operator checks are independent: a user who changes their own
                    // role gets both the target toast and the success toast.
                    if (targetId == selfId) {
                        if (roleManage.getType() == 0) {
                            WboToastUtils.show("你被" + roleManage.getUserName() + "取消管理，不再拥有该直播间的管理权");
                        } else {
                            WboToastUtils.show("你被" + roleManage.getUserName() + "设为管理员，可协助主播管理直播间");
                        }
                        // The type is copied straight into both role fields, so type 0 sets role
                        // 0, type 1 sets role 1, and any other type is written unchanged.
                        userModel.getUser().setRoomRole(roleManage.getType());
                        userModel.getUser().setRole(roleManage.getType());
                        // The archives dialog may be absent; when present it is closed, not
                        // refreshed, because the change concerns the local user.
                        if (archivesView != null) {
                            archivesView.dismiss2();
                        }
                    } else {
                        if (archivesView != null) {
                            archivesView.onRoleChanged(roleManage.getTargetId(), roleManage.getType());
                        }
                    }
                    if (operatorId == selfId) {
                        if (roleManage.getType() == 0) {
                            WboToastUtils.show("取消管理成功");
                        } else {
                            WboToastUtils.show("设置管理成功");
                        }
                    }
                    // Only types 0 and 1 get an operation label; any other type reaches the chat
                    // container without one.
                    if (roleManage.getType() == 0) {
                        roleManage.setOperate("取消管理员身份");
                    } else if (roleManage.getType() == 1) {
                        roleManage.setOperate("提升为管理员");
                    }
                    presenter.getRoomContent().getChatContainer().addMessage(roleManage);
                    if (roleManage instanceof RoleManage) {
                        roleManage.setRenderType(3);
                    }
                }
            });
        } else {
            // Errors are also shown from a scheduled block, and the message text is not parsed in
            // this case.
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isRepeated) {
                    WboToastUtils.show(VLJsonParseUtils.getString(json, "errorMsg"));
                }
            });
        }
    }
}
