/*
 * Holds a user's profile as public fields and can be serialized. Two beans are equal when 26
 * fields match: the profile strings, persent and bindPhone. userManager, sendKindStatus,
 * loginType, userRole, registTime, passwd, token, thirdName, isgurad and thirdId are not compared.
 * hashCode hashes the same 26 fields, so equal beans always have equal hashes. Two private int
 * flags can only be set, and are read back as booleans.
 */
package com.rensano.android.user;

import java.io.Serializable;
import java.util.Arrays;

public class UserBean implements Serializable {
    private static final long serialVersionUID = 4768670474739025888L;
    /**
     * Only the value 1 makes userIsManger true; any other value, for example 2, counts as not a
     * manager.
     */
    private int userManager;   //身份  0 不是管理员   1 是管理员
    /**
     * Only 0 makes userIsNormal true; any other value, for example 2, counts as muted.
     */
    private int sendKindStatus;   //禁言解禁状态 0 未禁言  1是禁言

    public String bindPhone;

    public String attentionCount;
    public String birthday;
    public String cool_number;// 靓号
    public String exp;
    public String familyId;
    public String fansCount;
    public String intro;
    public String isvip;
    public String liveRoomId;
    public String loginType;
    public String medal;
    public String member_level;
    public String mobile;
    public String money;
    public String name;
    public String nickname;
    /**
     * Compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 are unequal. Boxing it to
     * Double in hashCode hashes it the same way.
     */
    public double persent;
    public String qq;
    public String role;
    public String secureEmail;
    public String sex;
    public String status;
    public String upexp;
    public String userId;
    public int userRole;
    public String username;
    public long registTime; // 注册时间
    public String passwd;
    public String cardNum;
    public String token;
    public String thirdName;//第三方用户名
    public int isgurad;//是否守护
    public String thirdId;//第三方绑定ID

    /**
     * Each String field is equal when both values are null or both are equal strings. The getClass
     * check means an instance of a subclass never equals a plain UserBean.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        UserBean other = (UserBean) obj;
        if (attentionCount == null) {
            if (other.attentionCount != null) {
                return false;
            }
        } else if (!attentionCount.equals(other.attentionCount)) {
            return false;
        }
        if (birthday == null) {
            if (other.birthday != null) {
                return false;
            }
        } else if (!birthday.equals(other.birthday)) {
            return false;
        }
        if (cardNum == null) {
            if (other.cardNum != null) {
                return false;
            }
        } else if (!cardNum.equals(other.cardNum)) {
            return false;
        }
        if (cool_number == null) {
            if (other.cool_number != null) {
                return false;
            }
        } else if (!cool_number.equals(other.cool_number)) {
            return false;
        }
        if (exp == null) {
            if (other.exp != null) {
                return false;
            }
        } else if (!exp.equals(other.exp)) {
            return false;
        }
        if (familyId == null) {
            if (other.familyId != null) {
                return false;
            }
        } else if (!familyId.equals(other.familyId)) {
            return false;
        }
        if (fansCount == null) {
            if (other.fansCount != null) {
                return false;
            }
        } else if (!fansCount.equals(other.fansCount)) {
            return false;
        }
        if (intro == null) {
            if (other.intro != null) {
                return false;
            }
        } else if (!intro.equals(other.intro)) {
            return false;
        }
        if (isvip == null) {
            if (other.isvip != null) {
                return false;
            }
        } else if (!isvip.equals(other.isvip)) {
            return false;
        }
        if (liveRoomId == null) {
            if (other.liveRoomId != null) {
                return false;
            }
        } else if (!liveRoomId.equals(other.liveRoomId)) {
            return false;
        }
        if (medal == null) {
            if (other.medal != null) {
                return false;
            }
        } else if (!medal.equals(other.medal)) {
            return false;
        }
        if (member_level == null) {
            if (other.member_level != null) {
                return false;
            }
        } else if (!member_level.equals(other.member_level)) {
            return false;
        }
        if (mobile == null) {
            if (other.mobile != null) {
                return false;
            }
        } else if (!mobile.equals(other.mobile)) {
            return false;
        }
        if (money == null) {
            if (other.money != null) {
                return false;
            }
        } else if (!money.equals(other.money)) {
            return false;
        }
        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (nickname == null) {
            if (other.nickname != null) {
                return false;
            }
        } else if (!nickname.equals(other.nickname)) {
            return false;
        }
        // The double is compared by its bits instead of with ==, which keeps equals consistent
        // with hashCode.
        if (Double.doubleToLongBits(persent) != Double.doubleToLongBits(other.persent)) {
            return false;
        }
        if (qq == null) {
            if (other.qq != null) {
                return false;
            }
        } else if (!qq.equals(other.qq)) {
            return false;
        }
        if (role == null) {
            if (other.role != null) {
                return false;
            }
        } else if (!role.equals(other.role)) {
            return false;
        }
        if (secureEmail == null) {
            if (other.secureEmail != null) {
                return false;
            }
        } else if (!secureEmail.equals(other.secureEmail)) {
            return false;
        }
        if (sex == null) {
            if (other.sex != null) {
                return false;
            }
        } else if (!sex.equals(other.sex)) {
            return false;
        }
        if (status == null) {
            if (other.status != null) {
                return false;
            }
        } else if (!status.equals(other.status)) {
            return false;
        }
        if (upexp == null) {
            if (other.upexp != null) {
                return false;
            }
        } else if (!upexp.equals(other.upexp)) {
            return false;
        }
        if (userId == null) {
            if (other.userId != null) {
                return false;
            }
        } else if (!userId.equals(other.userId)) {
            return false;
        }
        if (username == null) {
            if (other.username != null) {
                return false;
            }
        } else if (!username.equals(other.username)) {
            return false;
        }

        // bindPhone is compared last, but it is still part of the equality like the fields above.
        if (bindPhone == null) {
            if (other.bindPhone != null) {
                return false;
            }
        } else if (!bindPhone.equals(other.bindPhone)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The array must list exactly the fields that equals compares. Adding a field to one of
        // the two methods but not the other breaks HashMap and HashSet lookups. persent is
        // autoboxed to Double here.
        return Arrays.hashCode(new Object[] {attentionCount, birthday, cardNum, cool_number, exp,
                familyId, fansCount, intro, isvip, liveRoomId, medal, member_level, mobile, money,
                name, nickname, persent, qq, role, secureEmail, sex, status, upexp, userId,
                username, bindPhone});
    }

    /**
     * There is no getter; the value is read only through userIsManger.
     */
    public void setUserManager(int userManager) {
        this.userManager = userManager;
    }

    /**
     * The value is read only through userIsNormal.
     */
    public void setUserSendKindStatus(int sendKindStatus) {
        this.sendKindStatus = sendKindStatus;
    }

    public boolean userIsManger() {
        if (userManager == 1) {
            return true;
        }
        return false;
    }

    public boolean userIsNormal() {
        if (sendKindStatus == 0) {
            return true;
        }
        return false;
    }
}
