/*
 * Sends room-manager requests as secured POSTs through WboHttpEngine and relays each outcome to
 * the caller's handler. One lazily created instance is shared through a holder class, so total and
 * managers keep the latest list reply for every caller. setRole posts to endpoint Q when role is
 * manager and to endpoint P for any other role. getManagers posts to endpoint n and parses the
 * JSON reply into ManagerBean objects.
 */
package com.galnotec.live.room.manageruser.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.room.manageruser.bean.ManagerBean;
import com.galnotec.live.user.commonbean.UserBaseBean;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ManagerModel implements IManagerUserModel {

	/**
	 * Count taken from the total field of the last successful list reply.
	 */
	private int total;
	private List<ManagerBean> managers;

	private ManagerModel() {
	}

	/**
	 * Holder idiom: the instance is built when this class is first loaded, which is the first
	 * getInstance call, and class initialization runs that creation once.
	 */
	private static class ManagerModelHolder {
		public static ManagerModel instance = new ManagerModel();
	}

	public static IManagerUserModel getInstance() {
		return ManagerModelHolder.instance;
	}

	@Override
	public void setRole(long roomId, UserBaseBean.Role role, long targetId, VLAsyncHandler<Boolean> callback) {
		// Both ids are sent as strings, so roomId 42 becomes "42"; the same params feed either
		// endpoint.
		HashMap<String, String> params = VLUtils.getParams("roomId", roomId + "",
				"managerId", targetId + "");
		if (role == UserBaseBean.Role.manager) {

			WboHttpEngine.createSchemeRegistry().requestPost(
					UrlConstants.Q,
					WboHttpEngine.createSchemeRegistry().buildSecureParams(params),
					false,
					false,
					true,
					new VLAsyncHandler<String>(null, 2) {

						@Override
						protected void onResult(boolean finished) {
							// finished is true only for a successful request; callback is used
							// without a null check, so it must be non-null here, unlike in
							// getManagers.
							if (finished) {
								callback.notifySuccess();
							} else {
								callback.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResError, getErrorMessage());
							}

						}
					});

		} else if (role != UserBaseBean.Role.manager) {
			WboHttpEngine.createSchemeRegistry().requestPost(
					UrlConstants.P,
					WboHttpEngine.createSchemeRegistry().buildSecureParams(params),
					false,
					false,
					true,
					new VLAsyncHandler<String>(null, 2) {

						@Override
						protected void onResult(boolean finished) {
							// Same handling as the manager branch, but the failure also passes
							// getErrorCode().
							if (finished) {
								callback.notifySuccess();
							} else {
								callback.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResError, getErrorMessage(), getErrorCode());
							}

						}
					});
		}

	}

	@Override
	public void getManagers(long roomId, final VLAsyncHandler<List<ManagerBean>> callback) {

		HashMap<String, String> params = VLUtils.getParams("roomId", roomId + "");
		WboHttpEngine.createSchemeRegistry().requestPost(
				UrlConstants.n,
				WboHttpEngine.createSchemeRegistry().buildSecureParams(params),
				false,
				false,
				true,
				new VLAsyncHandler<String>(null, 2) {

					@Override
					protected void onResult(boolean finished) {
						if (finished) {
							// The result string is parsed as an object; total is read as an int,
							// while list is read back as a string and then reparsed as an array.
							JSONObject res = VLJsonParseUtils.getJSONObject(getResult());
							total = VLJsonParseUtils.getInt(res, "total");
							String resp = VLJsonParseUtils.getString(res, "list");
							// managers is replaced on each success, so it holds only the list of
							// the room asked for last.
							managers = VLJsonParseUtils.parseJsonArray2List(
									VLJsonParseUtils.getJSONArray(resp), ManagerBean.class);

							// The callback is optional here; the fields are still updated when it
							// is null.
							if (callback != null) {
								callback.notifySuccess(managers);
							}
						} else if (callback != null) {
							callback.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResError, getErrorMessage(), getErrorCode());
						}
					}
				});
	}

}
