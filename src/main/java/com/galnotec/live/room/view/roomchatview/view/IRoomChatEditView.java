/*
 * Chat input contract: register a send listener, prefill a reply, and start loading configs;
 * onSend also receives the selected mode label.
 */
package com.galnotec.live.room.view.roomchatview.view;

import com.galnotec.live.app.view.IComponentView;

public interface IRoomChatEditView extends IComponentView {

    void setOnChatViewActionListener(OnChatViewActionListener listener);

    void showReplyTo(String name);

    void loadConfigs();

    interface OnChatViewActionListener {
        void onSend(String content, String key);
    }
}
