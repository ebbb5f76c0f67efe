/*
 * Applies a contribution level push to the logged-in user. The "user" field of data is read as
 * JSON text and parsed into a UserRoomInfo. When its userId matches the current user, that user's
 * level is overwritten and the bean is saved through UserModel. Pushes about other users change
 * nothing.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.userbean.UserRoomInfo;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;

import org.json.JSONObject;

/**
 * 贡献等级提升推送
 * */
public class ActConLevelUp extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject obj, String data,
			boolean isAddAttention) {
		UserBean userBean = UserModel.getInstance().getUser();
		
		JSONObject contentObj = VLJsonParseUtils.getJSONObject(data);
		// The user field is fetched as a string and parsed a second time, so it must hold a JSON
		// object serialized as text or as an object that getString can stringify.
		String userObj = VLJsonParseUtils.getString(contentObj, "user");
		UserRoomInfo userRoomInfo = VLJsonParseUtils.json2Obj(
				userObj.toString(), UserRoomInfo.class);
		
		//和自己相关的推送
		if (userBean.userId == userRoomInfo.getUserId()) {
			// setLevel runs before saveUser, so the saved bean already carries the new level.
			userBean.setLevel(userRoomInfo.getLevel());
			UserModel.getInstance().saveUser(userBean);
		}
	}
}
