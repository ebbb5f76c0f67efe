/*
 * Contract for a room guard view: it takes the guarded host and room and an optional second view,
 * and through the inner interface it receives the full guard list.
 */
package com.galnotec.live.room.guard.view;

import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.room.componentlistbase.IRoomListComponentView;

import java.util.List;

/**
 * 房间守护接口
 */
public interface IRoomGuardView extends IRoomListComponentView {
    void setGuardTarget(long starUserId, long roomId);

    void setBrotherView(IRoomGuardViewInner viewInner);


    interface IRoomGuardViewInner {
        void setHostGuardDataList(List<GuarderInfo> guarderList);
    }

}
