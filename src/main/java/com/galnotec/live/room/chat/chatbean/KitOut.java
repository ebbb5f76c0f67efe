/*
 * Kick-out payload whose name overrides read nested KitUserBean records: getNickName reads other
 * and getUserName reads operator, so each needs that record to be set.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.room.chat.chatbean.manage.PermissionsBean;

/**
 * 类描述：踢出房间
 */
public class KitOut extends PermissionsBean {
    public String reason;
    public long duration;
    public long time;
    public KitUserBean operator;
    public KitUserBean other;

    @Override
    public String getNickName() {
        return other.nickName;
    }

    @Override
    public String getUserName() {
        return operator.nickName;
    }
}
