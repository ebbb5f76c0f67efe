/*
 * Holds one user's room role, chat-limit flag and label data for the archive dialog; getRole maps
 * the int role through UserBaseBean.getRole.
 */
package com.galnotec.live.room.archives.view;

import com.galnotec.live.app.BaseBean;
import com.galnotec.live.user.commonbean.UserBaseBean;

public class UserLimitOrRoleBean extends BaseBean {
    public int roomRole;//当前用户角色
    /**
     * The dialog maps 0 and 1 to opposite chat limit states and ignores every other value.
     */
    public int chatLimit;//禁言
    public String lableName;
    public int lableId;
    /**
     * Compared with System.currentTimeMillis, so it holds epoch milliseconds.
     */
    public long lableEndTime;

    public String getLableName() {
        return lableName;
    }

    public void setLableName(String lableName) {
        this.lableName = lableName;
    }

    public int getLableId() {
        return lableId;
    }

    public void setLableId(int lableId) {
        this.lableId = lableId;
    }

    public long getLableEndTime() {
        return lableEndTime;
    }

    public void setLableEndTime(long lableEndTime) {
        this.lableEndTime = lableEndTime;
    }

    public UserBaseBean.Role getRole() {
        return UserBaseBean.getRole(roomRole);
    }

    public int getIntRole() {
        return roomRole;
    }
}
