/*
 * Chat item holding a prompt text and an action text, both plain strings with accessors, and sent
 * as a ChatParentBean like the other chat types.
 */
package com.galnotec.live.room.chat.chatbean;

/**
 * 认证提示：提示文字和可点击的操作文字
 */
public class Certification extends ChatParentBean {
    private String message;
    private String action;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
