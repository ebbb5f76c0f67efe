/*
 * Extends IWoboView with a nested listener interface that declares no methods.
 */
package com.galnotec.live.gift.view;

import com.galnotec.live.app.view.IWoboView;

public interface IGiftView extends IWoboView{
	public interface OnGiftActionListener{
	}
}
