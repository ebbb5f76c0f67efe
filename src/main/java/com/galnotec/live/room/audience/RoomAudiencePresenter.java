/*
 * Connects the audience view to its model: room messages and the initial fetch change the model,
 * and after each change the whole model list is pushed back to the view. Message types are
 * registered with ComponentManager and handled in onAction; a looper listener added on resume and
 * removed on pause periodically tells the view to redraw.
 */
package com.galnotec.live.room.audience;

import android.os.Message;

import com.android.frame.ILooperListener;
import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.chat.chatbean.RoomUserWeight;
import com.galnotec.live.room.chat.parse.ComponentManager;
import com.galnotec.live.room.chat.parse.IComponentAction;
import com.galnotec.live.room.lable.bean.LableMsg;
import com.galnotec.live.room.userbean.UserRoomInfo;

import java.util.List;

import org.json.JSONObject;

public class RoomAudiencePresenter extends Presenter implements IComponentAction {

    private IRoomAudienceView.IRoomAudienceViewInner view;
    private RoomAudienceModel model;

    /**
     * Passed to the looper listener created in registerLooper.
     */
    private int listenerInterval = 10;

    public RoomAudiencePresenter(IRoomAudienceView.IRoomAudienceViewInner view) {
        this.view = view;
        model = new RoomAudienceModel();
    }

    /**
     * Adds this presenter as the action for the five message types handled in onAction; destroy
     * removes it again.
     */
    public void unregisterMessages() {
        ComponentManager.addAction(this, "JoinRoom", "Lable", "LeaveRoom", "RoomUserNumber", "RoomUserWeight");
    }

    @Override
    public void destroy() {
        super.destroy();
        ComponentManager.removeAction(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerLooper();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same key 4 as registerLooper, so pausing stops the periodic redraw until the
        // next resume.
        WboApplication.getInstance().getLooperManager().removeListener(4);
    }

    public void loadAudiences(long roomId) {
        // The handler gets no data; on success the merged list is read from the model, and failure
        // leaves the view showing what it had.
        model.loadAudiences(roomId, new VLAsyncHandler<List<UserRoomInfo>>(null, 0) {
            @Override
            protected void onComplete(boolean isSuccess) {
                if (isSuccess) {
                    refreshAudiences();
                }
            }
        });
    }

    @Override
    public void onAction(String msgType, JSONObject jsonObject) {
        // Every branch except RoomUserNumber parses the message's "result" string into a bean,
        // updates the model and resends the full list; unknown types are ignored.
        switch (msgType) {
            case "JoinRoom":
                UserRoomInfo joinRoom = VLJsonParseUtils.json2Obj(getResultString(jsonObject), UserRoomInfo.class);
                model.addAudience(joinRoom);
                refreshAudiences();
                break;
            case "Lable":
                LableMsg label = VLJsonParseUtils.json2Obj(getResultString(jsonObject), LableMsg.class);
                model.updateLabel(label);
                refreshAudiences();
                break;
            case "LeaveRoom":
                UserRoomInfo leaveRoom = VLJsonParseUtils.json2Obj(getResultString(jsonObject), UserRoomInfo.class);
                model.removeAudience(leaveRoom);
                refreshAudiences();
                break;
            case "RoomUserNumber":
                // Here "result" is a JSON object whose "number" field is the count, so
                // {"result":{"number":12}} shows 12 without touching the model.
                JSONObject resultObject = VLJsonParseUtils.getJSONObject(jsonObject, "result");
                int count = VLJsonParseUtils.getInt(resultObject, "number");
                view.setUserCount(count);
                break;
            case "RoomUserWeight":
                RoomUserWeight userWeight = VLJsonParseUtils.json2Obj(getResultString(jsonObject), RoomUserWeight.class);
                model.updateWeight(userWeight);
                refreshAudiences();
                break;
        }
    }

    private void refreshAudiences() {
        view.setAudiencesData(model.getAudiences());
    }

    private String getResultString(JSONObject obj) {
        return VLJsonParseUtils.getString(obj, "result");
    }

    private void registerLooper() {
        WboApplication.getInstance().getLooperManager().addListener(new ILooperListener(listenerInterval) {
            @Override
            public void onTrigger(Message msg) {
                // Only asks the view to redraw its current adapter data; no new list is sent.
                view.refreshAudiences();
            }
        }, 4);
    }
}
