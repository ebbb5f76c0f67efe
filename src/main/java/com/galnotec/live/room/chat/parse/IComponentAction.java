/*
 * Callback given a message's "fc" type and its full JSON object.
 */
package com.galnotec.live.room.chat.parse;

import org.json.JSONObject;

public interface IComponentAction {
	public void onAction(String type, JSONObject jobj);
}
