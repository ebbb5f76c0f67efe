/*
 * Holds the result of an update check. Update and force flags count as true only when they equal
 * 1, and the message falls back to a "latest version" string when no update is offered.
 */
package com.galnotec.live.update;

import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.app.WboBean;
import com.rensano.android.activity.R;

public class CheckBean extends WboBean {

    private String msg2Show = "";
    private int update;//更新提示：0为不提示 1为提示
    private int force;//强制更新：0为不强制 1为强制
    private String url = "";

    public boolean canUpdate() {
        return update == 1;
    }

    public String getMsg2Show() {
        if (!canUpdate()) {
            // This overwrites the stored message, so every later call returns the resource string
            // as well.
            msg2Show = VLResourceUtils.getString(R.string.app_latest_version);
        }
        return msg2Show;
    }

    public boolean isForce() {
        return force == 1;
    }

    public String getUrl() {
        return url;
    }
}
