/*
 * Component view for music playback, with a listener type that declares no callbacks.
 */
package com.galnotec.live.room.view;

import com.galnotec.live.app.view.IComponentView;

public interface IMusicPlayView extends IComponentView{
    interface OnMusicPlayViewActionListener{
    }
}
