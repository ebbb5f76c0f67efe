package com.galnotec.live.room.componentlistbase;

/**
 * Desc：房间列表的item的点击监听
 */
public interface OnRoomListItemClickListener {

    /**
     * 列表item的点击监听
     *
     * @param roomId 点击列表返回的房间ID
     */
    void onItemClick(long roomId);

}
