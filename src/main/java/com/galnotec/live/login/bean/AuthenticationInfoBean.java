package com.galnotec.live.login.bean;

import com.galnotec.live.app.BaseBean;

/**
 * What a third-party sign-in hands back, sent on to the server to log in.
 */
public class AuthenticationInfoBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public static final int TYPE_QQ = 1;
    public static final int TYPE_WEIBO = 2;
    public static final int TYPE_WECHAT = 3;

    public int type;
    public String openId;
    public String accessToken;
}
