package com.galnotec.live.game.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.game.bean.RoomGameBean;

import java.util.List;

/**
 * Parses the response as a JSON array into a list of RoomGameBean and forwards it to callback. The
 * enable parameter is the success flag. If callback is still null when the result arrives, the
 * outcome is dropped.
 */
class GameModel$3 extends VLAsyncHandler<String> {
    VLAsyncHandler callback;

    @Override
    protected void onResult(boolean enable) {
        if (enable) {
            String json = getParam();
            List<RoomGameBean> gameList = VLJsonParseUtils.parseJsonArray2List
                    (VLJsonParseUtils.getJSONArray(getParam()), RoomGameBean.class);
            if (callback != null) {
                callback.notifySuccess(gameList);
            }
        } else {
            if (callback != null) {
                callback.notifyFailure(getErrorType(), getErrorMessage(), getErrorCode());
            }
        }
    }

    protected GameModel$3() {
        super(null, 0);
    }
}
