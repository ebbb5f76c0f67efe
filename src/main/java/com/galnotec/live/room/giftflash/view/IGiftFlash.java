/*
 * Marker interface tying the gift animation view to IComponentView, adding no members.
 */
package com.galnotec.live.room.giftflash.view;

import com.galnotec.live.app.view.IComponentView;

public interface IGiftFlash extends IComponentView {

}
