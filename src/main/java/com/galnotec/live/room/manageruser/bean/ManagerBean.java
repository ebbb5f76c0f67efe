package com.galnotec.live.room.manageruser.bean;

import com.galnotec.live.room.userbean.UserRoomInfo;

/**
 * 房间管理员列表里的一项，字段同房间用户
 */
public class ManagerBean extends UserRoomInfo {
}
