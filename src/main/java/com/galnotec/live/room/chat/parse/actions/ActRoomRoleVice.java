/*
 * Applies a vice room manager grant or removal, with the same status check, target, operator and
 * chat-line steps as a manager change. Here, though, a grant writes the fixed role 100 rather than
 * the message type. Parsing and render type 3 are set before scheduling, while the user model, the
 * archives dialog and the ids are looked up inside the block.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.archives.view.IArchivesView;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.manageruser.bean.ViceBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.WboToastUtils;

import org.json.JSONObject;

public class ActRoomRoleVice extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, final JSONObject json, final String msg, boolean isThisRoom) {
        if (VLJsonParseUtils.getInt(json, "status") != 0) {
            final ViceBean vice = VLJsonParseUtils.json2Obj(msg, ViceBean.class);
            vice.setRenderType(3);
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isRepeated) {
                    UserModel userModel = UserModel.getInstance();
                    IArchivesView archivesView = presenter.getArchivesDialog();
                    // The ids are read when the block runs, so they reflect the logged-in user at
                    // that moment.
                    long selfId = userModel.getUser().userId;
                    long targetUserId = vice.getTargetUser().getUserId();
                    long operatorUserId = vice.getUser().getUserId();
                    if (targetUserId == selfId) {
                        // Type 0 clears the role to 0; any non-zero type, not only 1, sets both
                        // role fields to 100.
                        if (vice.getType() == 0) {
                            userModel.getUser().setRoomRole(vice.getType());
                            userModel.getUser().setRole(vice.getType());
                            // The toast names the operator, taken from vice.getUser(), not the
                            // target.
                            WboToastUtils.show("你被" + vice.getUser().getNickName() + "取消副房管，不再拥有该直播间的管理权");
                        } else {
                            userModel.getUser().setRoomRole(100);
                            userModel.getUser().setRole(100);
                            WboToastUtils.show("你被" + vice.getUser().getNickName() + "设为副房管，可协助主播管理直播间");
                        }
                        if (archivesView != null) {
                            archivesView.dismiss2();
                        }
                    } else {
                        // For other users, only types 0 and 1 refresh the archives dialog, mapping
                        // them to roles 0 and 100; any other type leaves it untouched.
                        if (vice.getType() == 0) {
                            if (archivesView != null) {
                                archivesView.onRoleChanged(vice.getTargetUser().getUserId(), 0);
                            }
                        } else if (vice.getType() == 1) {
                            if (archivesView != null) {
                                archivesView.onRoleChanged(vice.getTargetUser().getUserId(), 100);
                            }
                        }
                    }
                    // An operator acting on themself receives both the target toast above and this
                    // success toast.
                    if (operatorUserId == selfId) {
                        if (vice.getType() == 0) {
                            WboToastUtils.show("取消副房主成功");
                        } else {
                            WboToastUtils.show("设置副房主成功");
                        }
                    }
                    // Unlike the dialog refresh, the label treats every non-zero type as a grant.
                    if (vice.getType() == 0) {
                        vice.setOperate("取消副房管身份");
                    } else {
                        vice.setOperate("提升为副房管");
                    }

                    presenter.getRoomContent().getChatContainer().addMessage(vice);
                }
            });
        } else {
            VLScheduler.instance.schedule(0, 0, new VLBlock() {
                @Override
                protected void process(boolean isRepeated) {
                    WboToastUtils.show(VLJsonParseUtils.getString(json, "errorMsg"));
                }
            });
        }
    }
}
