/*
 * Base presenter for room content that holds a chat connection: the constructor obtains the chat
 * model and registers a parser-made listener for this presenter, connectChatFirst joins the
 * current room and keeps the returned token, and destroy hands that token back and releases the
 * listener. Subclasses receive parsed chat through onChatMessage.
 */
package com.galnotec.live.room.content.presenter;

import com.galnotec.census.annotation.DurationNewTrace;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.model.IRoomChatModel;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.chat.parse.Parser;
import com.galnotec.live.room.chat.parse.actions.ActActivity;

import org.json.JSONObject;

public abstract class RoomContentPresenter extends Presenter {
    protected IRoomChatModel chatModel;
    private Parser.IPresenterChatListener chatListener;
    /**
     * Zero until connectChatFirst runs; destroy passes whatever value it holds.
     */
    private int chatToken;
    private ActActivity activity;

    protected RoomContentPresenter() {
        chatModel = RoomChatModel.connectGameChat();
        chatListener = Parser.createListener(this);
        chatModel.addListener(chatListener);
    }

    public void resetChatParser() {
        Parser.init();
    }

    @DurationNewTrace(en = "12201", pt = "12000")
    protected void connectChatFirst() {
        chatToken = chatModel.connectRoom(RoomContext.getInstance().getRoomId());
    }

    @Override
    public void destroy() {
        super.destroy();
        chatModel.setGameType(chatToken);
        chatListener.release();
    }

    public abstract void onChatMessage(IMsgAction action, JSONObject payload, boolean isSelf);

    /**
     * Created on the first call and returned again by later calls.
     */
    public ActActivity getActActivity() {
        if (null == activity)
            activity = new ActActivity();
        return activity;
    }
}
