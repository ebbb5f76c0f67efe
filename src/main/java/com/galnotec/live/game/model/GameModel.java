/*
 * Provides one shared GameModel that sends game-related HTTP requests through WboHttpEngine and
 * turns the JSON replies into beans. getUserGameInfo requests the user-game-info URL. It then
 * passes either a parsed UserGameInfoBeans or the error type, message and code to the caller's
 * handler. The nested handler classes follow the same pattern, passing a parsed user-info bean or
 * a RoomGameBean list to a callback field.
 */
package com.galnotec.live.game.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.game.bean.UserGameInfoBeans;
import com.galnotec.live.game.bean.RoomGameBean;
import java.util.List;

public class GameModel extends WboModel {

    private GameModel() {
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches ModelHolder, and JVM class
     * initialisation makes that happen once.
     */
    private static final class ModelHolder {
        public static GameModel INSTANCE = new GameModel();
    }

    public static GameModel getInstance() {
        return ModelHolder.INSTANCE;
    }

    /**
     * 获取用户游戏資訊
     *
     * @param callback
     */
    public void getUserGameInfo(final VLAsyncHandler<UserGameInfoBeans> callback) {
        String url = UrlConstants.USER_GAME_INFO;
        WboHttpEngine.getInstance().request(url, WboHttpEngine.getInstance().buildParams(null), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean isSuccess) {
                // On success the reply body is the handler's String param; if the callback is
                // null, the result is parsed and then dropped.
                if (isSuccess) {
                    String json = getParam();
                    UserGameInfoBeans beans = VLJsonParseUtils.json2Obj(json,
                            UserGameInfoBeans.class);
                    if (callback != null) {
                        callback.notifySuccess(beans);
                    }
                } else {
                    if (callback != null) {
                        // Failure details are passed on unchanged, so the caller sees the same
                        // type, message and code.
                        callback.notifyFailure(getErrorType(), getErrorMessage(), getErrorCode());
                    }
                }
            }
        });
    }

    static class UserGameInfoHandler extends VLAsyncHandler<String> {
        /**
         * Must be set before the request completes; otherwise onResult has nowhere to deliver the
         * result.
         */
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

        protected UserGameInfoHandler() {
            super(null, 0);
        }
    }

    static class RoomGameListHandler extends VLAsyncHandler<String> {
        VLAsyncHandler callback;

        @Override
        protected void onResult(boolean enable) {
            if (enable) {
                String json = getParam();
                // The reply is parsed as a JSON array into a RoomGameBean list, unlike the
                // single-object parse used for user info.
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

        protected RoomGameListHandler() {
            super(null, 0);
        }
    }
}
