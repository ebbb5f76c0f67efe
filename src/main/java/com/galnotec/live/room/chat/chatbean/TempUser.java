/*
 * Minimal nickname and id pair that extends WboBean rather than ChatParentBean, so it has no
 * render type.
 */
package com.galnotec.live.room.chat.chatbean;

import com.galnotec.live.app.WboBean;

public class TempUser extends WboBean {
    public String nickName;
    public long userId;
}
