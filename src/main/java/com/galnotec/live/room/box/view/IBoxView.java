/*
 * Extends the host box contract with a listener for the send-key button.
 */
package com.galnotec.live.room.box.view;

public interface IBoxView extends IHostBoxView{

    @Override
    void dismiss2();

    void setSendKeyListener(SendKeyListener listener);

    interface SendKeyListener {
        void onSendKey();

    }
}
