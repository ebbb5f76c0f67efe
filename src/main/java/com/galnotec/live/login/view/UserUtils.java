/*
 * Checks login input lengths and reports the result as an enum constant whose toString is the
 * user-facing message. Each check returns at the first failure, so callers get exactly one
 * message, and CHCEK_USER_SECCESS means every check passed.
 */
package com.galnotec.live.login.view;

public class UserUtils {


    public enum UserErrorMsg {
        USER_EMPTY("用户名不能为空"),
        USER_LEN_LT_FOUR("用户名必须四位以上"),
        USER_LEN_LT_SIXTEEN("用户名必须小于十六位"),
        USER_LEN_GT_TWENTY("用户名必须二十位以下"),
        USER_NOT_ALL_NUM("用户名不能全为数字"),
        USER_LEN_ERROR("用户名长度 不对,请重新输入"),
        USER_PERSENCE("用户已存在"),
        PASSWD_EMPTY("密码不能为空"),
        PASSWD_LEN_LT_FOUR("密码必须四位以上"),
        PWSSWD_LEN_GT_THRITY_TWO("密码必须三十二位以下"),
        INCONSISTENT_PASSWORD("密码输入不一致,请重新输入"),
        PASSWD_NOT_SPECIF("密码不能小于六位,请重新输入"),
        PASSWD_NOT_CORRECT("密码不能超过十六位,请重新输入"),
        CONFIRMPWD_EMPTY("确认密码不能为空"),
        USER_OR_PASSWD_ERR("用户名或密码错误"),
        USER_UPDATEINFO_FAIL("用户信息更新失败"),
        NETWORK_FAIL("网络不给力,请重试"),
        SYSTEM_ERROR("系统内部错误"),
        CHCEK_USER_SECCESS("成功");

        private String message;

        UserErrorMsg(String errMsg) {
            this.message = errMsg;
        }

        /**
         * Returning the message instead of the constant name lets a constant be shown or
         * concatenated directly as user text.
         */
        @Override
        public String toString() {
            return message;
        }
    }

    /**
     * The username is fully checked before the password, so ("abc", "") yields USER_LEN_LT_FOUR
     * and hides the empty password. Bounds are inclusive: names of 4 to 20 characters and
     * passwords of 4 to 32 characters pass. A null argument throws NullPointerException.
     */
    public static UserErrorMsg checkUserAndPasswd(String username, String passwd) {
        if (username.length() == 0) {
            return UserErrorMsg.USER_EMPTY;
        } else if (username.length() < 4) {
            return UserErrorMsg.USER_LEN_LT_FOUR;
        } else if (username.length() > 20) {
            return UserErrorMsg.USER_LEN_GT_TWENTY;
        }

        if (passwd.length() == 0) {
            return UserErrorMsg.PASSWD_EMPTY;
        } else if (passwd.length() < 4) {
            return UserErrorMsg.PASSWD_LEN_LT_FOUR;
        } else if (passwd.length() > 32) {
            return UserErrorMsg.PWSSWD_LEN_GT_THRITY_TWO;
        }

        return UserErrorMsg.CHCEK_USER_SECCESS;
    }

    /**
     * Applies the same password rules on their own, e.g. 3 characters give PASSWD_LEN_LT_FOUR and
     * 33 give PWSSWD_LEN_GT_THRITY_TWO.
     */
    public static UserErrorMsg checkPasswd(String passwd) {
        if (passwd.length() == 0) {
            return UserErrorMsg.PASSWD_EMPTY;
        } else if (passwd.length() < 4) {
            return UserErrorMsg.PASSWD_LEN_LT_FOUR;
        } else if (passwd.length() > 32) {
            return UserErrorMsg.PWSSWD_LEN_GT_THRITY_TWO;
        }
        return UserErrorMsg.CHCEK_USER_SECCESS;
    }
}
