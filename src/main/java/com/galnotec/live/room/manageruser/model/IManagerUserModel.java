/*
 * Declares the asynchronous room-manager operations: changing a user's role in a room and fetching
 * that room's manager list, each reporting through a VLAsyncHandler.
 */
package com.galnotec.live.room.manageruser.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.room.manageruser.bean.ManagerBean;
import com.galnotec.live.user.commonbean.UserBaseBean;

import java.util.List;

public interface IManagerUserModel {

	void setRole(long roomId, UserBaseBean.Role role, long targetId,
			VLAsyncHandler<Boolean> callback);

	void getManagers(long roomId, VLAsyncHandler<List<ManagerBean>> callback);
}
