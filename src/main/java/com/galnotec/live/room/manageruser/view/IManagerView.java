/*
 * Single callback used to report a request result: id, result code and message.
 */
package com.galnotec.live.room.manageruser.view;

public interface IManagerView {

	void onResult(int id, int res, String msg);
}
