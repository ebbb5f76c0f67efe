/*
 * Base for management chat items. Subclasses supply the two nicknames through getNickName and
 * getUserName, while the operation text is stored here with a getter and setter.
 */
package com.galnotec.live.room.chat.chatbean.manage;

import com.galnotec.live.room.chat.chatbean.ChatParentBean;

/**
 * 管理类消息的父类：被操作人昵称 + "被" + 操作人昵称 + 操作内容
 */
public abstract class PermissionsBean extends ChatParentBean {
    private String operate;

    public abstract String getNickName();

    public abstract String getUserName();

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }
}
