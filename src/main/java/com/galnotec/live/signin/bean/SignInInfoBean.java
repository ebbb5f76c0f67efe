/*
 * Holds the serializable response for the sign-in info request: today's status, a permission flag,
 * the consecutive-day count and a per-day reward list. SignInModel builds it by parsing the
 * response JSON. The int flags are exposed as booleans.
 */
package com.galnotec.live.signin.bean;

import com.galnotec.live.app.WboBean;

import java.io.Serializable;
import java.util.ArrayList;

public class SignInInfoBean extends WboBean implements Serializable {
    private static final long serialVersionUID = -902063383572L;
    private int daySignIn;// 连续签到day

    public int getDaySignIn() {
        return daySignIn;
    }

    public void setDaySignIn(int daySignIn) {
        this.daySignIn = daySignIn;
    }

    private int signLimit;// 是否可以签到 true可以 false 不可以

    public boolean isSignLimit() {
        // Only the value 1 reads as true; 0 or any other value reads as false.
        return signLimit == 1;
    }

    private int signStatus;// 签到状态 1 ：当天签到过了，0: 当天未签到

    public boolean isTodaySignStatus() {
        return signStatus == 1;
    }

    public void setTodaySignStatus(boolean status) {
        // Stores 1 or 0, so isTodaySignStatus reads back the same boolean that was set.
        this.signStatus = status ? 1 : 0;
    }

    private ArrayList<DayRewards> dayRewards;

    public ArrayList<DayRewards> getDayRewards() {
        // Returns the bean's own list reference, so any change made by a caller changes the bean
        // itself.
        return dayRewards;
    }

    /**
     * One entry in the reward list. Its lightStatus is a plain boolean, while its signStatus is an
     * int that reads as signed only when it equals 1.
     */
    public static class DayRewards extends WboBean implements Serializable {

        private static final long serialVersionUID = -902063383L;

        private boolean lightStatus;

        public void setLightStatus(boolean status) {
            this.lightStatus = status;
        }

        public boolean isLigth() {
            return lightStatus;
        }

        private String url;
        private ArrayList<String> remark;

        public String getUrl() {
            return url;
        }

        private int signStatus;

        public boolean isSign() {
            return signStatus == 1;
        }

        public void setSign(boolean is) {
            signStatus = is ? 1 : 0;
        }

        private String rewardType;

        public String getRewardType() {
            return rewardType;
        }

        public ArrayList<String> getRemark() {
            return remark;
        }
    }
}
