/*
 * Connects the private chat detail screen to the model singleton: it loads recent or paged history
 * for a target user, sends text messages and tips, and stores incoming messages. Sending and tips
 * run inside a VLBlock scheduled on VLScheduler, so each model insert and its view update happen
 * in one scheduled step. Incoming messages are always stored, but they are pushed to the view only
 * when they belong to the user currently open in it, as reported by view.getTargetUserId().
 */
package com.galnotec.live.room.privatechat.detail.presenter;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.greendao.generator.PrivateChatDetail;
import com.galnotec.live.room.privatechat.common.bean.PrivateChatMsg;
import com.galnotec.live.room.privatechat.detail.model.IPrivateDetailModel;
import com.galnotec.live.room.privatechat.detail.model.PrivateDetailModel;
import com.galnotec.live.room.privatechat.detail.render.MsgUtils;
import com.galnotec.live.room.privatechat.detail.view.IPrivateDetailView;
import com.galnotec.live.user.commonbean.UserArchivesBean;

public class PrivateDetailPresenter extends Presenter {

	private IPrivateDetailModel model;
	private IPrivateDetailView view;

	public PrivateDetailPresenter(IPrivateDetailView privateDetailView) {
		this.view = privateDetailView;
		model = PrivateDetailModel.getInstance();
	}

	public PrivateChatDetail createDetail(long userId, String msg, UserArchivesBean userArchives) {
		return model.addMessage(userId, msg, userArchives);
	}

	public void unregisterMessages() {
		view.clearInput();
	}

	public void loadDetails(long targetId) {
		view.setDetails(model.getRecentDetails(targetId));
	}

	public void loadMoreDetails(long targetId, int pageIndex) {
		// Page indexes of 100 or more end paging without querying the model, so 99 still loads a
		// page and 100 shows the end state and stops the refresh.
		if (pageIndex >= 100) {
			view.showNoMoreData();
			view.finishRefresh();
		} else {
			view.appendDetails(model.getDetailsPage(targetId, pageIndex));
		}
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	public void sendMessage(final String content) {
		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean isUICalled) {
				// The detail is built from the view's current target user and archives, and the
				// input is cleared only after the new detail has been added to the view.
				view.addDetail(createDetail(view.getTargetUserId(), content, view.getUserArchives()));
				unregisterMessages();
			}
		});
	}

	public void sendTips(final String msg) {
		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean isUICalled) {
				// render type 2: system tips
				PrivateChatDetail detail = new PrivateChatDetail(null, view.getLastSendTime(), System
						.currentTimeMillis(), null, msg, null, 2, "");
				model.insertDetail(detail);
				// The tip is stored in every case, but it is shown only when its user id matches
				// the open conversation.
				if (detail.getUserId() == view.getTargetUserId()) {
					view.addDetail(detail);
				}
			}
		});
	}

	public void onReceiveMessage(PrivateChatMsg privateChatMsg) {
		long userId;
		// For the user's own messages the thread is keyed by the target user, and otherwise by the
		// sender, so both directions of a conversation land in the same thread.
		if (privateChatMsg.isSelf()) {
			userId = privateChatMsg.getTargetUser().getUserId();
		} else {
			userId = privateChatMsg.getUser().getUserId();
		}

		PrivateChatDetail detail = new PrivateChatDetail(null, userId, privateChatMsg.getTime(), privateChatMsg
				.getUser().getAvatar(), privateChatMsg.getMsg(), privateChatMsg.isSelf(), privateChatMsg.getRenderType(),
				privateChatMsg.getGiftUrl());

		// The latest detail is read before the new one is inserted, so shouldShowTime compares
		// against the previous message rather than the new one.
		PrivateChatDetail latDetail = model.getLatestDetail(userId);
		// When a time entry is needed it gets the message time minus one, so a message at 1000 is
		// preceded by a time entry at 999.
		if (MsgUtils.shouldShowTime(latDetail, detail)) {
			// render type 0: time entry placed just before the message
			model.insertDetail(new PrivateChatDetail(null, userId, privateChatMsg
					.getTime() - 1, null, null, null, 0, ""));
		}
		model.insertDetail(detail);

		// Only the open conversation gets a live view update; other threads keep the detail in
		// storage for later loading.
		if (userId == view.getTargetUserId()) {
			view.addDetail(detail);
		}
	}


}
