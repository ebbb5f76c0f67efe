/*
 * Contract for the camera settings menu: it sets the flash label and lock, sets a listener for the
 * two actions, shows the menu as a drop-down and reports its height.
 */
package com.galnotec.live.room.view.camerasettingmenu;

import android.view.View;

import com.galnotec.live.app.view.IComponentView;

public interface ICameraSettingView extends IComponentView {
    void setFlashLocked(boolean locked);

    void setActionListener(IStreamerSettingActionListener listener);

    void showAsDropDown(View anchorView, int xoff, int yoff);

    void setFlashState(boolean isOn);

    int getHeight();

    public interface IStreamerSettingActionListener {
        void onTolfClick();

        void onFlashClick();
    }
}
