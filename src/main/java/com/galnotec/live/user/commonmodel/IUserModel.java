/*
 * Declares the user-data contract: getUser returns the held user synchronously, while refreshUser
 * and three other loads deliver results later through a VLAsyncHandler callback typed to each
 * result.
 */
package com.galnotec.live.user.commonmodel;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.signin.bean.SignInInfoBean;
import com.galnotec.live.user.commonbean.UserBean;

public interface IUserModel {
    /** 重新载入用户信息 */
    public void refreshUser(VLAsyncHandler<UserBean> responseHandler);

    /**
     * 获取用户信息
     */
    UserBean getUser();

    /**
     * 请求签到信息
     */
    void loadSignInInfo(VLAsyncHandler<SignInInfoBean> vlAsyncHandler);

    /**
     * 获取用户额外数据
     */
    void loadUserExtra(VLAsyncHandler<String> vlAsyncHandler);

    /**
     * 请求领取状态（isGet）
     */
    void loadGetStatus(VLAsyncHandler<Integer> vlAsyncHandler);
}
