/*
 * Dialog contract for showing a host's details and reporting a click on its attention action
 * through a single registered listener.
 */
package com.galnotec.live.room.watch.content.view;

import com.galnotec.live.game.view.IDialogView;
import com.galnotec.live.main.HostBean;

public interface IRoomAttentionTipsDialog extends IDialogView {
    void setAttentionClickListener(OnAttentionClickListener attentionClickListener);
    void bindHost(HostBean hostBean);

    public interface OnAttentionClickListener {
        void onAttentionClick();
    }
}
