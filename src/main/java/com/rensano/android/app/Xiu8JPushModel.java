/*
 * Receives push payloads and reads the nested message object and its type. Type 3 messages go to a
 * PushMessageTask on VLScheduler, unless the user's push setting is closed, in which case the
 * message is only logged.
 */
package com.rensano.android.app;

import com.android.frame.debug.VLDebug;
import com.brarario.android.vl.VLJPushModel;
import com.android.frame.VLScheduler;
import com.rensano.android.setting.push.PushSettingUtils;
import com.rensano.android.utils.JsonParseUtils;

import org.json.JSONObject;

public class Xiu8JPushModel extends VLJPushModel {
	
	@Override
	protected void onCreate()
    {
    	super.onCreate();
    }
	
	@Override
	protected void onPush(String json) {
		JSONObject result = JsonParseUtils.getJSONObject(json);
		JSONObject mJSONObject = JsonParseUtils.getJSONObject(result, "message", null);
		// A missing type reads as the default 0, so such payloads are dropped like any type other
		// than 3.
		int type = JsonParseUtils.getInt(mJSONObject, "type", 0);
		if (type == 3) {
			if(PushSettingUtils.getSettingClosed(getConcretApplication())){
				VLDebug.logD("Jpush", "push closed");
			} else {
				VLScheduler.instance.schedule(0, 2, new PushMessageTask(this,mJSONObject));
			}
		}
	}
}
