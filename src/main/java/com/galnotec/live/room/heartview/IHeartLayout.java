/*
 * Component view that can launch a given number of randomly colored hearts.
 */
package com.galnotec.live.room.heartview;

import com.galnotec.live.app.view.IComponentView;

public interface IHeartLayout extends IComponentView {

    public void addRandomHearts(int count);

}
