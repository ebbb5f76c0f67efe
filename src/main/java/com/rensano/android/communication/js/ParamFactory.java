/*
 * Maps a field name from a web page to its value: "anchorId" yields the current room's host user
 * id, and an empty or unknown name yields an empty string.
 */
package com.rensano.android.communication.js;

import com.android.frame.utils.VLTextUtils;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.room.RoomModel;

public class ParamFactory {

    public static String createParams(String item) {

        if (VLTextUtils.isEmpty(item))
            return "";

        if (item.equals("anchorId")) {
            return Xiu8Application.instance().getModel(RoomModel.class).getHostUserId();
        } else {
            return "";
        }
    }

}
