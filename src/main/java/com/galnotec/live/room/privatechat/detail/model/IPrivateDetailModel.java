package com.galnotec.live.room.privatechat.detail.model;

import com.galnotec.live.greendao.generator.PrivateChatDetail;
import com.galnotec.live.user.commonbean.UserArchivesBean;

import java.util.List;

/**
 * Store and query of private messages per user id. In getDetailsPage, page is a row offset, not a
 * page number. Lists come back oldest first.
 */
public interface IPrivateDetailModel {
	/**
	 * 添加一条私信
	 *
	 * @param userId
	 *            用户id
	 * @param msg
	 *            私信内容
	 */
	PrivateChatDetail addMessage(long userId, String msg, UserArchivesBean archives);

	/**
	 * 插入一条私信
	 *
	 * @param detail
	 *            私信对象
	 */
	void insertDetail(PrivateChatDetail detail);

	/**
	 * 获取最新的几条私信
	 *
	 * @param userId
	 *            用户id
	 * @return 私信列表
	 */
	List<PrivateChatDetail> getRecentDetails(long userId);

	/**
	 * 分页获取私信
	 *
	 * @param userId
	 *            用户id
	 * @param page
	 *            起始偏移量
	 * @return 结果
	 */
	List<PrivateChatDetail> getDetailsPage(long userId, int page);

	/**
	 * 获取最新的一条私信
	 *
	 * @param userId
	 *            用户id
	 * @return 私信
	 */
	PrivateChatDetail getLatestDetail(long userId);
}
