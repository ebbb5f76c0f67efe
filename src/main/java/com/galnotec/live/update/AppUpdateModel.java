/*
 * A singleton model that fetches update data from a caller-supplied URL and turns the JSON
 * response into an UpdateBean for the caller's handler. On failure it forwards the request's code,
 * message and extra. On success it passes on the parsed bean.
 */
package com.galnotec.live.update;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;

public class AppUpdateModel extends BaseModel {

    public static AppUpdateModel getInstance() {
        return Holder.instance;
    }

    /**
     * The instance is created when Holder is first touched, which is the first getInstance call,
     * and the JVM initializes the class only once.
     */
    private static final class Holder {
        public static AppUpdateModel instance = new AppUpdateModel();
    }

    private AppUpdateModel() {
    }

    public void checkUpdate(final String url, final VLAsyncHandler<UpdateBean> handler) {
        WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(this, 1) {
            @Override
            protected void onResult(boolean succeeded) {
                if (!succeeded) {
                    if (handler != null) {
                        handler.notifyError(getCode(), getMessage(), getExtra());
                    }
                } else {
                    // The raw response string is mapped field by field onto UpdateBean.
                    UpdateBean bean = VLJsonParseUtils.json2Obj(getResult(), UpdateBean.class);
                    handler.notifySuccess(bean);
                }
            }
        });
    }
}
