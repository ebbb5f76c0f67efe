/*
 * Exposes three methods to JavaScript in a WebView. One forwards a page message as a JSON action
 * to the current activity, one merges common request parameters into a JSON object using a
 * three-flag mode string, and one returns the current user as JSON.
 */
package com.galnotec.live.web;

import android.webkit.JavascriptInterface;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.utils.WboRequestUtils;
import com.galnotec.live.user.commonbean.UserBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.IntentUtils;

import java.util.Map;

public class AppAndroid {
	
	@JavascriptInterface
	public void pushClientMsg(String msg) {
		IntentUtils.handleJsonAction(WboApplication.getInstance().getActivityManager().getCurrentActivity(), msg);
	}
	
	/**
	 * configBig needs at least three characters, and only '1' counts as true. For example "101"
	 * gives addPost true, isAddJson false and hasSecurity true. On any exception the stack trace
	 * is printed and params is serialized as it then stands.
	 */
	@JavascriptInterface
	public String xiubaSecurity(String configBig, String str) {
		String newParams = "";
		Map<String, String> params = null;
		try {
			params = VLJsonParseUtils.json2Map(str.toString());
			boolean addPost = configBig.charAt(0) == '1';
			boolean isAddJson = configBig.charAt(1) == '1';
			boolean hasSecurity = configBig.charAt(2) == '1';
			params.putAll(WboRequestUtils.addCommonParams(params, isAddJson, addPost, hasSecurity));
			newParams = VLJsonParseUtils.obj2JsonStr(params, "");	
		} catch (Exception e) {
			e.printStackTrace();
			newParams = VLJsonParseUtils.obj2JsonStr(params, "");	
		}
		return newParams;
	}
	
	@JavascriptInterface
	public String getUserinfo() {
		UserBean user = UserModel.getInstance().getUser();
		String str = VLJsonParseUtils.obj2JsonStr(user, "");
		return str;
	}

}
