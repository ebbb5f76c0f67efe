/*
 * View contract for the managers page: loading for one room, plus the shared list-component calls.
 */
package com.galnotec.live.room.manager;

import com.galnotec.live.room.componentlistbase.IRoomListComponentView;

/**
 * 直播间右侧“管理”页：房间管理员列表
 */
public interface IRoomManagerView extends IRoomListComponentView {

    void loadManagers(long roomId);
}
