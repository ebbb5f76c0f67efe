/*
 * Connects the noble list view to its data sources. unregisterMessages subscribes this presenter
 * to four room broadcast actions through ComponentManager, then starts the first HTTP load through
 * NobleListModel. The loaded list goes to the view's setUserList. Each later broadcast is parsed
 * in onAction and becomes one view call (addUser, removeUser, updateUser or showNobleNum), run
 * inside a VLScheduler block with zero delay. destroy removes the subscription, so the owning view
 * has to call it when it goes away.
 */
package com.galnotec.live.room.noble.noblelist.presenter;

import android.text.TextUtils;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.chat.parse.ComponentManager;
import com.galnotec.live.room.chat.parse.IComponentAction;
import com.galnotec.live.room.noble.noblelist.model.NobleListModel;
import com.galnotec.live.room.noble.noblelist.view.INobleView;
import com.galnotec.live.room.userbean.UserRoomInfo;

import java.util.List;

import org.json.JSONObject;

public class NobleListPresenter extends Presenter implements IComponentAction {
    private INobleView view;
    private NobleListModel model;

    public NobleListPresenter(INobleView view) {
        this.view = view;
        this.model = new NobleListModel();
    }

    /**
     * Registers the four actions before the load starts, so a broadcast that arrives while the
     * request is still in flight is delivered. NobleListView calls this once while it is being
     * built.
     */
    public void unregisterMessages() {
        ComponentManager.addAction(this, "NobleJoin", "NobleLeave", "NobleChange","NobleNumber");
        loadNobleList();
    }

    private void loadNobleList() {
        // The handler is bound to this presenter. A failed load is ignored, and the view keeps
        // whatever list it already has.
        model.loadNobleList(new VLAsyncHandler<List<UserRoomInfo>>(this, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    final List<UserRoomInfo> nouui = getResult();
                    view.setUserList(nouui);
                }
            }

        });
    }

    @Override
    public void destroy() {
        super.destroy();
        // Removing the action stops later broadcasts from reaching a view that has been detached.
        ComponentManager.removeAction(this);
    }

    @Override
    public void onAction(String action, JSONObject json) {
        // Every broadcast carries its payload as a JSON string under "result". If that string is
        // missing or empty, the message is dropped for all four actions.
        final String result = VLJsonParseUtils.getString(json, "result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        JSONObject jo = VLJsonParseUtils.getJSONObject(result);
        switch (action) {
            case "NobleJoin": {
                String userStr = VLJsonParseUtils.getString(jo, "user");
                final UserRoomInfo userInfo = VLJsonParseUtils.json2Obj(userStr, UserRoomInfo.class);
                if (userInfo == null) {
                    return;
                }
                // The view call runs inside a scheduled block rather than directly. If the block
                // is aborted, the user is not added.
                VLScheduler.instance.schedule(0, new VLBlock() {
                    @Override
                    protected void process(boolean abort) {
                        if (abort) {
                            return;
                        }
                        view.addUser(userInfo);
                    }
                });

                break;
            }
            case "NobleLeave":
                VLScheduler.instance.schedule(0, new VLBlock() {
                    @Override
                    protected void process(boolean abort) {
                        if (abort) {
                            return;
                        }
                        // The result string is parsed again inside the block. The userId read
                        // there is passed straight to removeUser, which drops the first list entry
                        // with that id.
                        JSONObject jo = VLJsonParseUtils.getJSONObject(result);
                        long userid = VLJsonParseUtils.getLong(jo, "userId");
                        view.removeUser(userid);
                    }
                });

                break;

            case "NobleChange": {
                String userStr = VLJsonParseUtils.getString(jo, "user");
                // A user that cannot be parsed ends the message here, before anything is
                // scheduled.
                final UserRoomInfo userInfo = VLJsonParseUtils.json2Obj(userStr, UserRoomInfo.class);
                if (userInfo == null) {
                    return;
                }
                VLScheduler.instance.schedule(0, new VLBlock() {
                    @Override
                    protected void process(boolean abort) {
                        if (abort) {
                            return;
                        }
                        view.updateUser(userInfo);
                    }
                });

                break;
            }
            case "NobleNumber": {
                // The count is read before scheduling and captured by the block, which only
                // updates the header text.
                final int number = VLJsonParseUtils.getInt(jo, "number");
                VLScheduler.instance.schedule(0, new VLBlock() {
                    @Override
                    protected void process(boolean abort) {
                        if (abort) {
                            return;
                        }
                        view.showNobleNum(number);
                    }
                });

                break;
            }

        }
    }
}
