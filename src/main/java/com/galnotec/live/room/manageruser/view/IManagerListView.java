/*
 * List view contract adding a message display and the room and manager ids the presenter sends.
 */
package com.galnotec.live.room.manageruser.view;

import com.galnotec.live.app.view.IWoboListView;

public interface IManagerListView extends IWoboListView {

	void showMessage(String msg);

	long getRoomId();

	long getManagerId();
}
