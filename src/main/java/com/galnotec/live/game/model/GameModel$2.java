package com.galnotec.live.game.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.game.bean.UserGameInfoBeans;

/**
 * Parses the response into UserGameInfoBeans and forwards it to callback. callback has to be
 * assigned before the result arrives, or the outcome is silently dropped.
 */
class GameModel$2 extends VLAsyncHandler<String> {
    VLAsyncHandler callback;

    @Override
    protected void onResult(boolean isSuccess) {
        if (isSuccess) {
            UserGameInfoBeans beans = VLJsonParseUtils.json2Obj(getParam(), UserGameInfoBeans.class);
            if (callback != null) {
                callback.notifySuccess(beans);
            }
        } else {
            if (callback != null) {
                callback.notifyFailure(getErrorType(), getErrorMessage(), getErrorCode());
            }
        }
    }

    protected GameModel$2() {
        super(null, 0);
    }
}
