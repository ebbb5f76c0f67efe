package com.galnotec.live.rank.roomrank.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.rank.roomrank.bean.ContributionInfo;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;

import java.util.List;

/** 获取直播间守护和贡献列表
 */
public interface IRoomRankModel {

	/** 获取守护列表
	 * @param userIdStar 主播ID
	 * @param pageIndex 页号
	 */
	void getGuarderList(long userIdStar, int pageIndex, VLAsyncHandler<List<GuarderInfo>> handler);

	/** 获取贡献列表
	 *
	 * @param roomId 直播间ID
	 * @param pageIdx 页号
	 * @param type 类型
	 * @param handler {@link com.android.frame.VLAsyncHandler}
	 */
	void getContributionList(long roomId, int pageIdx, int type, VLAsyncHandler<List<ContributionInfo>> handler);

	/** 获取当前贡献
	 *
	 * @param roomId 直播间ID
	 * @param pageIndex 页号
	 * @param handler 结果回调
	 */
	void getCurrentContributionList(long roomId,int pageIndex, VLAsyncHandler<List<ContributionInfo>> handler);
}
