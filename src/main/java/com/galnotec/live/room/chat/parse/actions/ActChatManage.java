/*
 * Handles a mute or unmute push for the live room and the error reply to a mute request. When
 * status is non-zero, data is parsed into a ChatManage. Its type (0 mutes, 1 unmutes) drives the
 * toasts shown to the target and the sender, the label on the chat line, and the archives dialog
 * update. The ChatManage is then appended to the chat list. A zero status goes to the error path,
 * where code 552254 opens a confirm dialog and any other code shows errorMsg.
 */
package com.galnotec.live.room.chat.parse.actions;

import android.app.Dialog;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.room.archives.view.IArchivesView;
import com.galnotec.live.room.chat.chatbean.manage.ChatManage;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import org.json.JSONObject;

public class ActChatManage extends IMsgAction {
	@Override
	public void processResult(final ContentPresenter presenter, final JSONObject obj,
			String data, boolean isAddAttention) {
		// No default is passed here, unlike the status read in the error block below.
		int status = VLJsonParseUtils.getInt(obj, "status");
		if (status != 0) {
			final ChatManage chatManage = VLJsonParseUtils.json2Obj(data,
					ChatManage.class);
			// Render type 3 is set before the object reaches the chat container.
			chatManage.setRenderType(3);
			// These ids and the archives view are read before scheduling and held in final locals,
			// because the anonymous VLBlock can only capture final variables.
			final long myUserId = UserModel.getInstance().getUser().userId;
			final long targetUserId = chatManage.getTargetUser().getUserId();
			final long senderUserId = chatManage.getUser().getUserId();
			final IArchivesView archivesView = presenter.getArchivesDialog();

			VLScheduler.instance.schedule(0, 0, new VLBlock() {
				@Override
				protected void process(boolean cancelled) {
					// The target's toast reads "you were muted by <nickname>, no speaking in this
					// room for 5 minutes" for type 0. For any other type it reads "you were
					// unmuted by <nickname>".
					if (targetUserId == myUserId) {
						if (chatManage.getType() == 0) {
							WboToastUtils.show("你被"
									+ chatManage.getUser().getNickName()
									+ "禁言，5分钟之内不可在该直播间发言");
						} else {
							WboToastUtils.show("你被"
									+ chatManage.getUser().getNickName()
									+ "取消禁言，快和主播聊天吧");
						}
					}

					// Only types 0 and 1 get an operate label ("muted 5 minutes" or "mute
					// lifted"); any other type leaves it unset.
					int type = chatManage.getType();
					if (type == 0) {
						chatManage.setOperate("禁言5分钟");
					} else if (type == 1) {
						chatManage.setOperate("解除禁言");
					}
					// When getArchivesDialog returned null, the role update is skipped and only
					// the toasts run.
					if (null != archivesView) {
						archivesView.onRoleRemoved(chatManage.getTargetUser()
								.getUserId(), type);
					}

					// The sender gets a separate confirmation toast. An operator acting on
					// themselves passes both id checks and sees two toasts.
					if (senderUserId == myUserId) {
						if (chatManage.getType() == 0) {
							WboToastUtils.show("禁言成功");
						} else {
							WboToastUtils.show("取消禁言成功");
						}
					}
				}
			});

			// This runs directly, not inside the scheduled block, so the chat line may be added
			// before the block's toasts appear.
			presenter.getRoomContent().getChatContainer().addMessage(chatManage);
		} else {
			VLScheduler.instance.schedule(0, 0,
					new VLBlock() {
						@Override
						protected void process(boolean cancelled) {
							// Status is read again inside the block with a default of 0, so a
							// missing field also lands in the error handling.
							int status = VLJsonParseUtils.getInt(obj, "status",
									0);
							if (status != 1) {
								int erroCode = VLJsonParseUtils.getInt(obj,
										"errorCode");
								// Error code 552254 gets a modal dialog built from resource
								// strings, and both of its buttons only dismiss it. Every other
								// code falls back to a toast of errorMsg.
								if (erroCode == 552254) {
									WboDialogUtils.showConfirmDialog(
                                            presenter.getRoomContent()
													.getContext(),
											VLResourceUtils
													.getString(R.string.tip),
											VLResourceUtils
													.getString(R.string.king_chat_limit_tip),
											VLResourceUtils
													.getString(R.string.commen_confim),
											null,
											new WBoDialog.OnConfirmClickListener() {
												@Override
												public void onSure(
														Dialog dialog, int t) {
													dialog.dismiss();
												}

												@Override
												public void onCancel(
														Dialog dialog, int t) {
													dialog.dismiss();
												}
											}).show();
								} else {
									String err = VLJsonParseUtils.getString(
											obj, "errorMsg");
									WboToastUtils.show(err);
								}
							}
						}
					});
		}
	}
}
