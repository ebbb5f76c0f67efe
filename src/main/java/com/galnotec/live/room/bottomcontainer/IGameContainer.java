/*
 * Lets callers insert one top view into the container and take it out again.
 */
package com.galnotec.live.room.bottomcontainer;

import android.view.View;

public interface IGameContainer {

    public void setTopView(View view);

    public void removeTopView();
}
