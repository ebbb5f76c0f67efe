/*
 * Turns an origami reply into application messages through WboApplication.sendMessage: a balance
 * is posted as message 45, and selected errors are posted as message 46.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import org.json.JSONObject;

public class ActOrigami extends IMsgAction {
    @Override
    public void processResult(ContentPresenter presenter, JSONObject jsonObject, String data, boolean mySelf) {
        // A non-null data string counts as success, and its "balance" field is read as a long;
        // null data takes the error path.
        if (null != data){
            JSONObject dataJson = VLJsonParseUtils.getJSONObject(data);
            long balance = VLJsonParseUtils.getLong(dataJson, "balance");
            WboApplication.getInstance().sendMessage(45, balance, null);
        } else {
            int errorCode = VLJsonParseUtils.getInt(jsonObject, "errorCode");
            String errorMsg = VLJsonParseUtils.getString(jsonObject, "errorMsg");
            // Only errorCodes 552075 and 552081 post errorMsg as message 46; any other code
            // produces no message at all.
            if (errorCode == 552075){
                WboApplication.getInstance().sendMessage(46, errorMsg, null);
            }else if (errorCode == 552081){
                WboApplication.getInstance().sendMessage(46, errorMsg, null);
            }
        }
    }
}
