/*
 * Shows a room number string and can clear it.
 */
package com.galnotec.live.room.view;

public interface IRoomNumberView {
    void setRoomNumber(String roomNumber);
    void clearRoomNumber();
}
