/*
 * Base for per-type chat message handlers: process2 reads the "result" field as a string (null
 * when absent) and passes it with the raw message to the subclass's processResult.
 */
package com.galnotec.live.room.chat.parse;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public abstract class IMsgAction {
	
	public abstract <T extends ContentPresenter> void processResult(T presenter, JSONObject msgJson, String resultJson, boolean shouldSkip);

	
	public void process2(ContentPresenter presenter , JSONObject msgJson, boolean shouldSkip) {
	    try {
            String resultJson = VLJsonParseUtils.getString(msgJson, "result", null);
            processResult(presenter, msgJson, resultJson, shouldSkip);
        } catch (Exception e) {
            VLDebug.logError("IMsgAction", e.getMessage());
        }
    }
}
