/*
 * A ChatModel that sends each incoming socket message to one game chat listener. It also connects
 * with signed, encrypted login and device parameters and asks the server for game status over
 * HTTP. setGameChatListener stores the listener for onMessage and also registers it with the base
 * class as a chat listener. removeGameChatListener only clears the stored field, which stops the
 * forwarding.
 */
package com.galnotec.live.games.ninja.model;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.utils.WboRequestUtils;
import com.galnotec.live.chat.listener.IChatListener;
import com.galnotec.live.chat.model.ChatModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.constants.UrlDomainConstants;
import com.galnotec.live.login.model.LoginModel;

import io.socket.IOAcknowledge;

import java.util.HashMap;
import java.util.Map;

public class GameChatModel extends ChatModel implements IGameChatModel {

    private OnGameChatListener gameChatListener;

    @Override
    public void onMessage(String data, IOAcknowledge ack) {
        if (gameChatListener != null) {
            gameChatListener.onGameMessage(data);
        }
    }

    @Override
    public int connectGameChat() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", "YOUR_APP_ID");
        params.put("loginId", LoginModel.getInstance().getLoginId() + "");
        params.put("token", LoginModel.getInstance().getToken());
        params.put("version", WboAppInfo.appVersionName());
        params.put("imei", WboAppInfo.appIMEI());
        params.put("pid", WboAppInfo.getPid());
        params.put("sid", WboAppInfo.getSid());
        // sign is computed before its own entry is put, so the signature covers every other
        // parameter but not itself.
        params.put("sign", WboRequestUtils.sign(params));
        // Only the encrypted copy of the parameters reaches connect, whose int result is returned
        // unchanged.
        Map<String, String> secureParams = WboRequestUtils.encryptParams(params);
        return connect(UrlDomainConstants.socketUrl, secureParams);
    }

    @Override
    public void setGameChatListener(OnGameChatListener gameChatListener) {
        this.gameChatListener = gameChatListener;
        // OnGameChatListener extends IChatListener, so the cast holds for any non-null listener.
        addListener((IChatListener) this.gameChatListener);
    }

    @Override
    public void removeGameChatListener(OnGameChatListener gameChatListener) {
        // Clearing the field is enough to make onMessage stop forwarding, whatever listener is
        // passed.
        this.gameChatListener = null;
    }

    @Override
    public void requestGameStatus(final VLAsyncHandler<Integer> handler) {
        String url = UrlConstants.gameStatusUrl;
        WboHttpEngine.getInstance().request(url, WboHttpEngine.getInstance().buildParams(null),
                new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onResult(boolean success) {
                // The outcome is passed to the caller's handler: failures carry the request's
                // code, message and data, and a null handler is skipped.
                if (success) {
                    if (handler != null) {
                        handler.notifySuccess();
                    }
                } else {
                    if (handler != null) {
                        handler.notifyFailure(getCode(), getMessage(), getData());
                    }
                }
            }
        });
    }
}
