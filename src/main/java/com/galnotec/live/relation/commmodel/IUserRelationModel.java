package com.galnotec.live.relation.commmodel;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.relation.commbean.UserRelationBean;

import java.util.List;

/**
 * 用户的关系模型
 * <p/>
 * 1、关注
 * 2、粉丝
 * 3、黑名单
 * <p/>
 * 以及对关系的操作接口，包括
 * 关注一个用户
 * 将一个用户拉入 black list
 */
public interface IUserRelationModel {

    /**
     * 加入到黑名单或者移出黑名单
     *
     * @param loginId
     * @param blackUserId
     * @param isBlack
     * @param handler
     */
    public void blackUser(String loginId, long blackUserId, int isBlack,
                          VLAsyncHandler<Boolean> handler);

    /**
     * 黑名单
     *
     * @param userId    用户信息
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getBlackList(long userId, int pageIndex, int pageSize,
                             VLAsyncHandler<List<UserRelationBean>> handler);

    /**
     * 获取指定用户的粉丝列表
     *
     * @param userId    用户信息
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getFansList(long userId, int pageIndex, int pageSize,
                            VLAsyncHandler<List<UserRelationBean>> handler);

    /**
     * 获取关注列表
     *
     * @param userId    用户信息
     * @param pageIndex
     * @param pageSize
     * @param handler
     */
    public void getAttentionList(long userId, int pageIndex, int pageSize,
                                 VLAsyncHandler<List<UserRelationBean>> handler);

    /**
     * 关注或者取消关注
     *
     * @param loginId
     * @param attentionUserId
     * @param isFollow
     * @param handler
     */
    public void followUser(String loginId, long attentionUserId, int isFollow,
                           VLAsyncHandler<Boolean> handler);

    /**
     * 关注或者取消关注，带入房间的id
     *
     * @param loginId
     * @param roomId
     * @param attentionUserId
     * @param isFollow
     * @param handler
     */
    public void followUserInRoom(String loginId, long roomId,
                                 long attentionUserId, int isFollow, VLAsyncHandler<Boolean> handler);

    /**
     * 关注或者取消关注主播
     *
     * @param broadcastUserId  主播用户id
     * @param isFollow  是否关注
     * @param handler
     */
    public void setBroadcastAttention(String broadcastUserId, int isFollow,
                                      VLAsyncHandler<Boolean> handler);

}
