/*
 * Component view whose display can be paused and resumed.
 */
package com.galnotec.live.room.view;

import com.galnotec.live.app.view.IComponentView;

public interface IPauseTv extends IComponentView {

    void pause();

    void resume();
}
