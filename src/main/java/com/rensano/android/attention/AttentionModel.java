/*
 * Fetches the three host lists (attention, guard, watched) page by page, cancels a follow over
 * HTTP, and holds the delete-mode flag shared by the list rows. refreshFirstPage picks the URL by
 * type, builds the page-1 URL and parses the bytes httpGet returns directly, while
 * RefreshFirstPageHandler separately parses the network response for the caller. loadMorePage
 * derives the next page from how many hosts are already held. Guard responses are an object with
 * status and result and the others a bare JSON array, so every parse goes through a type check.
 */
package com.rensano.android.attention;

import android.text.TextUtils;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.android.frame.VLAsyncHandler;
import com.android.frame.debug.VLDebug;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.user.UserModel;
import com.rensano.android.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttentionModel extends VLModel {

	public static final String TYPE_ATTENTION = "attention";
	public static final String TYPE_GUARD = "guard";
	public static final String TYPE_WATCHED = "watched";

	/**
	 * Drives the page arithmetic in loadMorePage, while buildPageUrl writes the literal 20 itself,
	 * so the two must change together.
	 */
	public final int pageSize = 20;
	/**
	 * Shared delete-mode flag that rows and the back-key handler read and write directly.
	 */
	public boolean mIsAttentionDelete;

	public UserModel mUserModel;

	public AttentionModel() {
		mUserModel = getModel(UserModel.class);
		mIsAttentionDelete = false;
	}

	/**
	 * Types other than the three known ones fall back to the attention list URL; a null type
	 * throws.
	 */
	private String getListUrl(String type) {
		String url = Xiu8Constants.GET_ATT_LIST;
		if (type.equals(TYPE_ATTENTION)) {
			url = Xiu8Constants.GET_ATT_LIST;
		} else if (type.equals(TYPE_GUARD)) {
			url = Xiu8Constants.GET_GUARD_LIST;
		} else if (type.equals(TYPE_WATCHED)) {
			url = Xiu8Constants.GET_WATCHED_LIST;
		}
		return url;
	}

	/**
	 * Chooses parameters by a substring of the URL. A URL containing userViewsList gets topNum=50
	 * and no paging. One containing guradList gets pageIndex before pageSize. Any other URL gets
	 * pageSize, then pageIndex.
	 */
	private String buildPageUrl(String queryUrl, String userId, int pageIndex) {
		StringBuffer url = new StringBuffer(queryUrl);
		VLHttpEngine.urlAddParam(url, "userId", userId);
		if (queryUrl.indexOf("userViewsList") >= 0) {
			VLHttpEngine.urlAddParam(url, "topNum", "" + 50);
		} else if (queryUrl.indexOf("guradList") >= 0) {
			VLHttpEngine.urlAddParam(url, "pageIndex", "" + (pageIndex));
			VLHttpEngine.urlAddParam(url, "pageSize", "" + (20));
		} else {
			VLHttpEngine.urlAddParam(url, "pageSize", "" + (20));
			VLHttpEngine.urlAddParam(url, "pageIndex", "" + pageIndex);
		}

		return url.toString();
	}

	/**
	 * Null or empty input gives an empty list, and a JSON error stops the loop and returns the
	 * hosts parsed so far.
	 */
	final List<HostBean> parseHostList(String response) {
		List<HostBean> hostList = new ArrayList<HostBean>();
		if (TextUtils.isEmpty(response) == false) {
			try {
				JSONArray array = new JSONArray(response);
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					HostBean bean = JsonParseUtils.json2Obj(
							jsonObject.toString(), HostBean.class);
	
					hostList.add(bean);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return hostList;

	}

	/**
	 * Status 1 yields the result array. Any other status shows errorMsg as a toast and returns an
	 * empty list. A missing errorMsg throws JSONException, which the catch absorbs.
	 */
	final List<HostBean> parseGuardList(String response) {
		List<HostBean> hostList = new ArrayList<HostBean>();
		if (TextUtils.isEmpty(response) == false) {
			try {
				JSONObject object = new JSONObject(response);
				int status = object.getInt("status");
				if (status == 1) {
					JSONArray array = object.getJSONArray("result");
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						HostBean bean = JsonParseUtils.json2Obj(
								jsonObject.toString(), HostBean.class);
	
						hostList.add(bean);
					}
				} else {
					String erroMsg = object.getString("errorMsg");
					if (TextUtils.isEmpty(erroMsg) == false) {
						Toast.makeText(getConcretApplication(), erroMsg,
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return hostList;

	}

	public void cancelAttention(String myId, String hostID,
			VLAsyncHandler<Object> handler) {
		// With either id null no request is sent and the handler is never called.
		if (myId != null && hostID != null) {
			String url = Xiu8Constants.CANCEL_ATTENTION;
			RequestParams params = new RequestParams();
			params.add("userId", myId);
			params.add("anchorId", hostID);
			getConcretApplication().getHttpEngine().httpPost(url, params,
					new CancelAttentionHttpHandler(this, null, 2, handler));
		}
	}

	public void loadMorePage(String type, List<HostBean> Host_list,
			VLAsyncHandler<List<HostBean>> handler) {
		// Callers must already hold at least one host; the list footer checks isEmpty before
		// calling.
		VLDebug.Assert(Host_list.size() > 0);
		// Pages are 1-based. With 20 hosts held, (20-1)/20+1 = 1, so page 2 is requested. With 40
		// hosts it is (39)/20+1 = 2, so page 3.
		int pageIndex = (Host_list.size() - 1) / pageSize + 1;
		VLDebug.Assert(mUserModel.getUserInfo() != null);
		String queryUrl = getListUrl(type);
		String pageUrl = buildPageUrl(queryUrl, mUserModel.getUserInfo().userId,
				pageIndex + 1);
		getConcretApplication().getHttpEngine().httpGet(pageUrl, false, false,
				false, new LoadMorePageHandler(this, null, 2, handler, type));
	}

	public List<HostBean> refreshFirstPage(String type,
			VLAsyncHandler<List<HostBean>> handler) {
		VLDebug.Assert(mUserModel.getUserInfo() != null);
		String queryUrl = getListUrl(type);
		String pageUrl = buildPageUrl(queryUrl, mUserModel.getUserInfo().userId,
				1);
		// The returned bytes are parsed here and handed back at once, while
		// RefreshFirstPageHandler parses the response it receives on its own.
		byte[] buffer = getConcretApplication().getHttpEngine().httpGet(
				pageUrl, true, true, true,
				new RefreshFirstPageHandler(this, null, 2, handler, type));

		List<HostBean> Host_list;
		if (type.equals(TYPE_GUARD)) {
			String guardList = VLTextUtils.bytesToString(buffer, "UTF-8");
			Host_list = parseGuardList(guardList);
		} else {
			String string = VLTextUtils.bytesToString(buffer, "UTF-8");
			Host_list = parseHostList(string);
		}
		return Host_list;
	}

	/** 取消关注的 HTTP 回调：status 为 1 算成功 */
	static final class CancelAttentionHttpHandler extends VLAsyncHandler<byte[]> {
		private final VLAsyncHandler<Object> handler;

		CancelAttentionHttpHandler(AttentionModel model, Object holder, int schedulerType, VLAsyncHandler<Object> handler) {
			super(holder, schedulerType);
			this.handler = handler;
		}

		@Override
		protected void handle(boolean success) {
			if (handler == null) {
				return;
			}
			// Success needs both a successful transport and status 1 in the body.
			JSONObject json = success ? JsonParseUtils.getJSONObject(VLTextUtils.bytesToString(getParam(), "UTF-8")) : null;
			if (json != null && JsonParseUtils.getInt(json, "status") == 1) {
				handler.notifySuccess(null);
			} else {
				// Without a parsed body the transport error message is passed on; otherwise the
				// server's errorMsg is.
				handler.notifyFailure(VLAsyncRes.VLAsyncResFailed, json == null ? getErrorMessage() : JsonParseUtils.getString(json, "errorMsg"));
			}
		}
	}

	/** 列表页的 HTTP 回调：按类型解析后交给调用者 */
	static class PageHandler extends VLAsyncHandler<byte[]> {
		private final AttentionModel model;
		private final VLAsyncHandler<List<HostBean>> handler;
		private final String type;

		PageHandler(AttentionModel model, Object holder, int schedulerType, VLAsyncHandler<List<HostBean>> handler, String type) {
			super(holder, schedulerType);
			this.model = model;
			this.handler = handler;
			this.type = type;
		}

		@Override
		protected void handle(boolean success) {
			if (handler == null) {
				return;
			}
			if (success) {
				String response = VLTextUtils.bytesToString(getParam(), "UTF-8");
				// Parsing follows the type given at construction, so guard responses use the
				// status/result layout.
				handler.notifySuccess(type.equals(TYPE_GUARD) ? model.parseGuardList(response) : model.parseHostList(response));
			} else {
				handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
			}
		}
	}

	static final class LoadMorePageHandler extends PageHandler {
		LoadMorePageHandler(AttentionModel model, Object holder, int schedulerType, VLAsyncHandler<List<HostBean>> handler, String type) {
			super(model, holder, schedulerType, handler, type);
		}
	}

	static final class RefreshFirstPageHandler extends PageHandler {
		RefreshFirstPageHandler(AttentionModel model, Object holder, int schedulerType, VLAsyncHandler<List<HostBean>> handler, String type) {
			super(model, holder, schedulerType, handler, type);
		}
	}
}
