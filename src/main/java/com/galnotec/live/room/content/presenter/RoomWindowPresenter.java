/*
 * Deprecated presenter with no members; it only inherits Presenter's behaviour.
 */
package com.galnotec.live.room.content.presenter;

import com.galnotec.live.app.presenter.Presenter;

@Deprecated
public class RoomWindowPresenter extends Presenter {
}
