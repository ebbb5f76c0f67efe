/*
 * Receives the error message when the world-say config request fails.
 */
package com.galnotec.live.room.view.roomchatview.view;

public interface INetRoomChatEditView {

    void showError(String string);
}
