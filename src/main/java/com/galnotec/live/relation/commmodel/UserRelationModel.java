/*
 * Implements the user relation calls as HTTP requests through WboHttpEngine, with one shared
 * instance handed out by getInstance. Each method packs its arguments into string parameters and
 * sends the request with an inner String handler. That handler's onPostExecute passes the outcome
 * on to the caller's handler. The three list calls deliver a parsed list of beans, blacklisting
 * delivers true, and the two follow calls use notifyDone; errors go out through notifyFailure with
 * code, message and data. The three lists use one endpoint and differ only in the type parameter.
 */
package com.galnotec.live.relation.commmodel;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.relation.commbean.UserRelationBean;

import java.util.HashMap;
import java.util.List;

public class UserRelationModel extends BaseModel implements IUserRelationModel {
	private UserRelationModel() {

	}

	/**
	 * Created eagerly when the class loads; the private constructor keeps this the only instance.
	 */
	private static IUserRelationModel instance = new UserRelationModel();

	public static IUserRelationModel getInstance() {
		return instance;
	}

	/**
	 * 获取黑名单
	 */
	@Override
	public void getBlackList(long userId, final int pageIndex,
			final int pageSize, final VLAsyncHandler<List<UserRelationBean>> handler) {
		// Type 3 selects this list on the shared endpoint, where getFansList sends 2 and
		// getAttentionList sends 1. Numbers become strings by concatenation, so pageIndex 2 is
		// sent as "2".
		HashMap<String, String> params = VLUtils.getParams("searchUserId",
				userId + "", "type", "3",
				"pageIndex", pageIndex + "", "pageSize", pageSize + "");

		WboHttpEngine.getInstance().request(UrlConstants.USER_RELATION_LIST,
				WboHttpEngine.getInstance().buildParams(params),
				new VLAsyncHandler<String>(null, 2) {
					@Override
					protected void onPostExecute(boolean isSuccess) {
						// Failure returns early after passing the error on, so the parse below
						// runs only on success; with a null handler the outcome is dropped.
						if (!isSuccess) {
							if (handler != null) {
								handler.notifyFailure(getCode(), this.getErrorMessage(),
										this.getErrorData());
							}
							return;
						}
						// Reads the response as a JSON object and maps its list array to
						// UserRelationBean objects.
						List<UserRelationBean> list = VLJsonParseUtils
								.parseJsonArray2List(VLJsonParseUtils
										.getJSONArray(VLJsonParseUtils
												.getJSONObject(getResult()),
												"list"),
										UserRelationBean.class);
						if (handler != null) {
							handler.notifySuccess(list);
						}
					}
				});
	}

	/**
	 * 加入到黑名单或者移出黑名单
	 */
	@Override
	public void blackUser(String loginId, long blackUserId, int isBlack,
			final VLAsyncHandler<Boolean> handler) {
		// isBlack is sent as the type parameter; removeBlack in the presenter passes 2.
		HashMap<String, String> params = VLUtils.getParams(
				"loginId",
				loginId,
				"blackUserId",
				blackUserId + "","type",isBlack+"");

		WboHttpEngine.getInstance().request(UrlConstants.BLACK_USER,
				WboHttpEngine.getInstance().buildParams(params),
				new VLAsyncHandler<String>(null, 2) {
					@Override
					protected void onPostExecute(boolean isSuccess) {
						// The handler is called here without a null check, so callers must supply
						// one; any successful request is reported as true.
						if (isSuccess) {
							VLJsonParseUtils.getJSONObject(getResult());
							handler.notifySuccess(true);

						} else {
							handler.notifyFailure(getCode(), this.getErrorMessage(),
									this.getErrorData());
						}
					}
				});
	}

	/**
	 * 粉丝信息获取
	 */
	@Override
	public void getFansList(long userId, final int pageIndex,
			final int pageSize, final VLAsyncHandler<List<UserRelationBean>> handler) {
		// Same request as getBlackList but with type 2, and the same early return on failure.
		HashMap<String, String> params = VLUtils.getParams("searchUserId",
				userId + "", "type",
				"2", "pageIndex", pageIndex
				+ "", "pageSize", pageSize + "");

		WboHttpEngine.getInstance().request(UrlConstants.USER_RELATION_LIST,
				WboHttpEngine.getInstance().buildParams(params),
				new VLAsyncHandler<String>(null, 2) {

					@Override
					protected void onPostExecute(boolean isSuccess) {
						if (!isSuccess) {
                            if (handler != null) {
                                handler.notifyFailure(getCode(), this.getErrorMessage(),
                                        this.getErrorData());
                            }
							return;
						}
						List<UserRelationBean> list = VLJsonParseUtils
								.parseJsonArray2List(VLJsonParseUtils
										.getJSONArray(VLJsonParseUtils
												.getJSONObject(getResult()),
												"list"),
										UserRelationBean.class);
						if (handler != null) {
							handler.notifySuccess(list);
						}
					}
				});
	}

	/**
	 * 获取关注列表
	 */
	@Override
	public void getAttentionList(long userId, final int pageIndex,
			final int pageSize, final VLAsyncHandler<List<UserRelationBean>> handler) {
		// Same request as the other lists with type 1, with the success branch first; outcomes
		// match getBlackList.
		HashMap<String, String> params = VLUtils.getParams("searchUserId",
				userId + "", "type",
				"1", "pageIndex",
				pageIndex + "", "pageSize", pageSize + "");

		WboHttpEngine.getInstance().request(UrlConstants.USER_RELATION_LIST,
				WboHttpEngine.getInstance().buildParams(params),
				new VLAsyncHandler<String>(null, 2) {
					@Override
					protected void onPostExecute(boolean isSuccess) {
						if (isSuccess) {
							List<UserRelationBean> list = VLJsonParseUtils
									.parseJsonArray2List(VLJsonParseUtils
											.getJSONArray(VLJsonParseUtils
													.getJSONObject(getResult()),
													"list"),
											UserRelationBean.class);
							if (handler != null) {
								handler.notifySuccess(list);
							}

						} else {
                            if (handler != null) {
                                handler.notifyFailure(getCode(), this.getErrorMessage(),
                                        this.getErrorData());
                            }
						}

					}
				});
	}

	@Override
	public void followUser(String loginId, long attentionUserId,
			int isFollow, final VLAsyncHandler<Boolean> handler) {
		// Delegates with room id 0L, so both follow calls go through the same request.
		followUserInRoom(loginId, 0L, attentionUserId, isFollow, handler);
	}

	/**
	 * 关注或者取消关注，带入房间的id
	 */
	@Override
	public void followUserInRoom(String loginId, long roomId,
			long attentionUserId, int isFollow, final VLAsyncHandler<Boolean> handler) {
		// All four values are sent as strings, including roomId 0 when followUser is the caller.
		HashMap<String, String> params = VLUtils.getParams("loginId",
				loginId, "roomId", roomId + "", "attentionUserId",
				attentionUserId + "", "type", isFollow + "");
		WboHttpEngine.getInstance().request(UrlConstants.ATTENTION_USER,
				WboHttpEngine.getInstance().buildParams(params),
				new VLAsyncHandler<String>(null, 2) {
					@Override
					protected void onPostExecute(boolean isSuccess) {
						if (isSuccess) {
							// Success calls notifyDone rather than notifySuccess, so no Boolean
							// result reaches the handler; like blackUser, this needs a non-null
							// handler.
							handler.notifyDone();
						} else {
                            handler.notifyFailure(getCode(), this.getErrorMessage(),
                                    this.getErrorData());
						}
					}
				});
	}

	@Override
	public void setBroadcastAttention(String broadcastUserId, int isFollow, final VLAsyncHandler<Boolean> handler) {
		// The broadcaster id is sent unchanged, with isFollow as the type parameter.
		HashMap<String, String> params = VLUtils.getParams("broadcastId", broadcastUserId, "type", isFollow + "");
		WboHttpEngine.getInstance().request(UrlConstants.BROADCAST_ATTENTION,
				WboHttpEngine.getInstance().buildParams(params),
				new VLAsyncHandler<String>(null, 2) {
					@Override
					protected void onPostExecute(boolean isSuccess) {
						if (isSuccess) {
							// Handled the same way as followUserInRoom: notifyDone on success,
							// notifyFailure otherwise, with no null check on the handler.
							handler.notifyDone();
						} else {
                            handler.notifyFailure(getCode(), this.getErrorMessage(),
                                    this.getErrorData());
						}
					}
				});
	}

}
