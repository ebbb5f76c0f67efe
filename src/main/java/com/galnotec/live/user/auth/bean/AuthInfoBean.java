/*
 * Carries the verification record the server returns, parsed from JSON. The image fields are
 * strings rather than files, and isCertification selects which update the presenter makes to the
 * view.
 */
package com.galnotec.live.user.auth.bean;

import com.galnotec.live.app.BaseBean;

public class AuthInfoBean extends BaseBean {
    private static final long serialVersionUID = -1660962716402509112L;
    /**
     * 是否认证
     */
    public int isCertification;

    /**
     * 姓名
     */
    public String realName;

    /**
     * 身份证号
     */
    public String cardNum;

    /**
     * 身份证正面照
     */
    public String cardImgFront;

    /**
     * 身份证反面照
     */
    public String cardImgBack;

    /**
     * 手持身份证正面照
     */
    public String cardImgPerson;

    /**
     * 备注
     */
    public String cardRemark;
}
