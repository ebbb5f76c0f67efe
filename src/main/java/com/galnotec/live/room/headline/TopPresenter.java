/*
 * Handles "Top" component actions from ComponentManager. It parses each action's result string
 * into a Top on the calling thread, then schedules the view calls through VLScheduler. The view
 * decides by weight whether to show the entry, and the jump click is bound only when the room
 * context is not pending. detach must be called to stop receiving actions.
 */
package com.galnotec.live.room.headline;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.chat.parse.ComponentManager;
import com.galnotec.live.room.chat.parse.IComponentAction;
import com.galnotec.live.room.headline.bean.Top;

import org.json.JSONObject;

public class TopPresenter implements IComponentAction {


    private IRoomHeadLineView view;

    public TopPresenter(IRoomHeadLineView view) {
        this.view = view;
        ComponentManager.addAction(this, "Top");
    }

    @Override
    public void onAction(String action, JSONObject data) {
        String result = VLJsonParseUtils.getString(data, "result", null);
        final Top top = VLJsonParseUtils.json2Obj(result, Top.class);
        VLScheduler.instance.schedule(0, 0, new VLBlock() {
            @Override
            protected void process(boolean cancelled) {
                // When the room is pending, no new listener is bound, so any listener bound for an
                // earlier entry stays on the content view.
                if (view.shouldDisplay(top.getWeight())) {
                    view.showTop(top);
                    if(!RoomContext.getInstance().isPending()) {
                        view.bindJumpClick(top, RoomContext.getInstance().getRoomId());
                    }
                }

            }
        });
    }

    public void detach() {
        ComponentManager.removeAction(this);
    }

}
