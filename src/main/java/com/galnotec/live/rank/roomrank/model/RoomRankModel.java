/*
 * Fetches the live room's guard list and contribution rankings over HTTP GET and turns each JSON
 * reply into a list for the caller's handler. Every method builds a query map, has the engine turn
 * it into a plain URL, sends the request, and in the callback either forwards the failure or
 * parses the reply's "list" array into bean objects. A null handler is allowed, and the result is
 * then dropped. getTypedContributionList is not declared in IRoomRankModel, so callers can reach
 * it only through this concrete class.
 */
package com.galnotec.live.rank.roomrank.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.rank.roomrank.bean.ContributionInfo;
import com.galnotec.live.rank.roomrank.bean.CurrentContrbutionInfo;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RoomRankModel implements  IRoomRankModel{

	@Override
	public void getGuarderList(long userIdStar, int pageIndex, final VLAsyncHandler<List<GuarderInfo>> handler) {
		// The id given as userIdStar and the page index go out as query values, and appId is
		// always sent with the same fixed value.
		Map<String,String> params=new HashMap<>();
		params.put("userIdStar", userIdStar + "");
		params.put("pageIndex", pageIndex + "");
		params.put("appId", "1002");
		String url=WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.GUARD_LIST_URL, params);
		// A fresh engine instance is obtained again for the request itself, and the anonymous
		// handler receives the raw response string.
		WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null, 2){
			@Override
			protected void onResult(boolean resOK) {
				if(!resOK){
					if(handler!=null){
						// On failure the request's own result status from getRes() is forwarded,
						// while the other three methods always report VLAsyncResError.
						handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
					}
					return;
				}
				String res=getResult();
				JSONObject json= VLJsonParseUtils.getJSONObject(res);
                // Only the "list" array of the reply is parsed; the rest of the JSON object is
                // used for nothing but the debug log below.
                List<GuarderInfo> lst = VLJsonParseUtils.parseJsonArray2List(
                		VLJsonParseUtils.getJSONArray(json, "list"), GuarderInfo.class);
                VLDebug.logD("守护=", String.valueOf(json));
				if(handler!=null){
					handler.notifySuccess(lst);
				}
			}
		});
	}

	@Override
	public void getContributionList(long roomId, int pageIdx,  final int type, final VLAsyncHandler<List<ContributionInfo>> handler) {
		HashMap<String, String> params = new HashMap<>();
		// The type is sent unchanged and selects the ranking; the presenter passes 1, 7 or 30
		// here.
		params.put("type", type+"");
		params.put("roomId", roomId + "");
		params.put("pageIndex", pageIdx + "");
		String url=WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.CONTRIBUTION_LIST_URL, params);
		WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null, 2){
			@Override
			protected void onResult(boolean resOK) {
				if(!resOK){
					if(handler !=null) {
						handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResError, getErrorMessage(), getErrorCode());
					}
					return;
				}
				String res=getResult();
				JSONObject json= VLJsonParseUtils.getJSONObject(res);
				List<ContributionInfo> lst = VLJsonParseUtils.parseJsonArray2List(
                		VLJsonParseUtils.getJSONArray(json, "list"), ContributionInfo.class);
				if(handler!=null){
					handler.notifySuccess(lst);
				}
			}
		});
	}

	@Override
	public void getCurrentContributionList(long roomId,int pageIndex,final VLAsyncHandler<List<ContributionInfo>> handler) {
		HashMap<String, String> params = new HashMap<>();
		params.put("roomId", roomId + "");
		params.put("pageIndex", pageIndex + "");
		String url=WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.CURRENT_CONTRIBUTION_URL, params);
		WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null, 2){
			@Override
			protected void onResult(boolean resOK) {
				if(!resOK){
					if(handler !=null) {
						handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResError, getErrorMessage(), getErrorCode());
					}
					return;
				}
				String res=getResult();
				
				JSONObject json= VLJsonParseUtils.getJSONObject(res);
				// Rows of the current ranking are parsed into their own bean type and then
				// converted one by one into ContributionInfo.
				List<CurrentContrbutionInfo> lst = VLJsonParseUtils.parseJsonArray2List(
                		VLJsonParseUtils.getJSONArray(json, "list"), CurrentContrbutionInfo.class);
				
				
				// The converted list is never null, so when parsing yields null the handler still
				// gets an empty list; for example, a reply with three rows gives three
				// ContributionInfo entries in the same order.
				List<ContributionInfo> newlist = new ArrayList<ContributionInfo>();
				if(lst!=null){
					for(int i = 0,len=lst.size();i<len;i++){
						newlist.add(lst.get(i).getContributionInfo());
					}
				}
				
				if(handler!=null){
					handler.notifySuccess(newlist);
				}
			}
		});
	}

	public void getTypedContributionList(long roomId, int type, final VLAsyncHandler<List<ContributionInfo>> handler) {
		HashMap<String, String> params = new HashMap<>();
		params.put("roomId", roomId + "");
		params.put("type", type + "");
		// Unlike getContributionList, this request carries no page index, only the room id and
		// type.
		String url=WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.TYPED_CONTRIBUTION_URL, params);
		WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null, 2){
			@Override
			protected void onResult(boolean resOK) {
				if(!resOK){
					if(handler !=null) {
						handler.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResError, getErrorMessage(), getErrorCode());
					}
					return;
				}
				String res=getResult();
				JSONObject json= VLJsonParseUtils.getJSONObject(res);
				List<ContributionInfo> lst = VLJsonParseUtils.parseJsonArray2List(
						VLJsonParseUtils.getJSONArray(json, "list"), ContributionInfo.class);

				if(handler!=null){
					handler.notifySuccess(lst);
				}
			}
		});
	}
}
