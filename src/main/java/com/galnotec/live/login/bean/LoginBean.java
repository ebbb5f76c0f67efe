package com.galnotec.live.login.bean;

import com.galnotec.live.app.BaseBean;

/**
 * The login state the server hands back after a login: kept by LoginModel.
 */
public class LoginBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String loginId;
    public String token;
    public String userId;
    public String lid;
    public String openId;
    public String loginGuid;
}
