/*
 * Lets a presenter filter, show and bind jump clicks for headline top entries.
 */
package com.galnotec.live.room.headline;

import com.galnotec.live.room.headline.bean.Top;

public interface IRoomHeadLineView {

    public void bindJumpClick(Top top, long roomId);

    public boolean shouldDisplay(int weight);

    public void showTop(Top top);
}
