package com.rensano.android.user;

import java.io.Serializable;

/**
 * Who the user is at a sign-in service (QQ, WeChat, Baidu): what UserModel.thirdLoginXiu8 sends
 * to the server to sign in.
 */
public class UserThirdInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String openid;
    public String nickname;
    public String headImage;
    public String loginType;
    public String token;
}
