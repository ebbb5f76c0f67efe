/*
 * Lists what the presenter can ask of the noble list: replace it with the loaded list, add, remove
 * by user id or update one user, and show the noble count.
 */
package com.galnotec.live.room.noble.noblelist.view;

import com.galnotec.live.room.componentlistbase.IRoomListComponentView;
import com.galnotec.live.room.userbean.UserRoomInfo;

import java.util.List;

public interface INobleView extends IRoomListComponentView {

    void setUserList(List<UserRoomInfo> uui);

    void addUser(UserRoomInfo userRoomInfo);

    void removeUser(long userid);

    void updateUser(UserRoomInfo useruui);

    void showNobleNum(int num);
}
