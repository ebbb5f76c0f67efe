/*
 * Connects the mic-list view to the model and to pushed room messages. registerMessages subscribes
 * to the MicAdd, MicReduce and MicWeight actions; onAction applies each one to the model and then
 * pushes the list to the view. destroy unsubscribes. loadMicList fetches the initial list and
 * reports the list and its count on success.
 */
package com.galnotec.live.room.miclist;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.chat.parse.ComponentManager;
import com.galnotec.live.room.chat.parse.IComponentAction;

import org.json.JSONObject;

public class RoomMicListPresenter extends Presenter implements IComponentAction {

    private RoomMicListModel model;

    private IRoomMicListView.IRoomMicListViewInner view;

    public RoomMicListPresenter(IRoomMicListView.IRoomMicListViewInner view) {
        this.view = view;
        this.model = new RoomMicListModel();
    }

    public void registerMessages() {
        ComponentManager.addAction(this, "MicAdd",
                "MicReduce", "MicWeight");
    }

    @Override
    public void destroy() {
        super.destroy();
        ComponentManager.removeAction(this);
    }

    /**
     * Each message's payload sits under result. Add and reduce also update the count. A weight
     * change keeps the count the same, so only the list is pushed. The list is pushed after every
     * action, even an unknown one.
     */
    @Override
    public void onAction(String action, JSONObject data) {
        JSONObject object = VLJsonParseUtils.getJSONObject(data,
                "result");
        switch (action) {
            case "MicAdd":
                UserHostBean userInfo = VLJsonParseUtils.json2Obj(
                        VLJsonParseUtils.getString(object, "roomUser"),
                        UserHostBean.class);
                userInfo.setWeight(VLJsonParseUtils.getLong(object, "weight"));
                model.addMic(userInfo);
                view.setMicNum(model.getMicList().size());
                break;
            case "MicReduce":
                long uid = VLJsonParseUtils.getLong(object, "userId");
                model.removeMic(uid);
                view.setMicNum(model.getMicList().size());

                break;
            case "MicWeight":
                uid = VLJsonParseUtils.getLong(object, "userId");
                long weight = VLJsonParseUtils.getLong(object, "weight");
                model.updateWeight(uid, weight);
                break;
            default:
                break;
        }
        view.setMicList(model.getMicList());
    }

    /**
     * On failure nothing is pushed, so the view keeps its previous list and count. An empty list
     * reports a count of 0.
     */
    public void loadMicList(long roomId) {
        model.loadMicList(roomId, new VLAsyncHandler<Boolean>(null, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    view.setMicList(model.getMicList());
                    if (model.getMicList() != null
                            && model.getMicList().size() > 0) {
                        view.setMicNum(model.getMicList().size());
                    } else {
                        view.setMicNum(0);
                    }
                }
            }
        });
    }
}
