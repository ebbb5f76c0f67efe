/*
 * Contract that ChatContainer implements: addMessage feeds one chat item, and setRenderListener
 * supplies the activity and listener the adapter is built with.
 */
package com.galnotec.live.room.chat;

import android.app.Activity;

import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.render.listener.IRenderListener;

/**
 * 类描述：ChatContainer interface 接口
 */
public interface IChatContainer {
    void addMessage(ChatParentBean bean);

    public void setRenderListener(IRenderListener listener, Activity activity);
}
