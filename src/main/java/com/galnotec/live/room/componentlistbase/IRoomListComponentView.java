package com.galnotec.live.room.componentlistbase;

import com.galnotec.live.app.view.IComponentView;

/**
 * Desc：房间列表的Component View的接口，集合
 */
public interface IRoomListComponentView extends IComponentView {

    /**
     * 设置列表item的点击监听
     *
     * @param listener
     */
    void setItemClickListener(OnRoomListItemClickListener listener);

}
