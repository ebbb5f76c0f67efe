/*
 * Connects the guard model to two views. It registers for pushed room messages, turns each message
 * into a model update, then pushes the whole list to the main view and, if one is set, the brother
 * view. Page loads go through the model with a page counter that advances after each successful
 * response. The first load merges into the list; later loads append to it.
 */
package com.galnotec.live.room.guard.presenter;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;
import com.galnotec.live.room.chat.parse.ComponentManager;
import com.galnotec.live.room.chat.parse.IComponentAction;
import com.galnotec.live.room.guard.bean.GuardChange;
import com.galnotec.live.room.guard.bean.GuardExpire;
import com.galnotec.live.room.guard.model.RoomGuardModel;
import com.galnotec.live.room.guard.view.IRoomGuardView;
import com.galnotec.live.room.userbean.UserRoomInfo;

import java.util.List;

import org.json.JSONObject;

/**
 * 守护
 */
public class GuardPresenter extends Presenter implements IComponentAction {
    /**
     * Next page to request; starts at 1 and is shared by the first load and every further load.
     */
    private int pageIndex = 1;
    private RoomGuardModel model;
    private IRoomGuardView.IRoomGuardViewInner view;

    public GuardPresenter(IRoomGuardView.IRoomGuardViewInner view) {
        this.view = view;
        model = new RoomGuardModel();
    }

    /**
     * Registers this presenter with ComponentManager for six message actions, which then arrive at
     * onAction; destroy removes the registration.
     */
    public void unregisterMessages() {
        ComponentManager.addAction(this, "BuyGuard",
                "GuardJoin", "GuardCloseValue",
                "GuardExpire", "LeaveRoom", "GuardLeave");
    }

    @Override
    public void destroy() {
        super.destroy();
        ComponentManager.removeAction(this);

    }

    public void loadGuarders(long userId) {
        // The first load merges into the model so online flags already set by messages are kept.
        model.loadGuardList(userId, pageIndex, new VLAsyncHandler<List<GuarderInfo>>(null, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    if (getParam().size() >= 0) {
                        pageIndex++;
                    }
                    model.refreshGuarders(getParam());
                    view.setHostGuardDataList(model.getGuarderList());
                    pushGuardsToView(model.getGuarderList());
                }
            }
        });
    }

    /**
     * Appends the next page without re-sorting, so appended guards stay at the end until the next
     * message causes a sort.
     */
    public void loadMoreGuarders(long userId) {
        model.loadGuardList(userId, pageIndex, new VLAsyncHandler<List<GuarderInfo>>(null, 0) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    if (getParam().size() >= 0) {
                        pageIndex++;
                        model.addGuarders(getParam());
                        view.setHostGuardDataList(model.getGuarderList());
                        //视图可能还未设置好
                        pushGuardsToView(model.getGuarderList());
                    }
                }
            }
        });
    }

    @Override
    public void onAction(String action, JSONObject jsonObject) {
        // Each message carries its payload as a JSON string under "result", which is parsed into
        // the bean type for that action.
        String result = VLJsonParseUtils.getString(jsonObject, "result");
        if (("BuyGuard").equals(action)) {
            GuarderInfo info = VLJsonParseUtils.json2Obj(result, GuarderInfo.class);
            model.addOrSetOnlineGuard(info);

        } else if (("GuardJoin").equals(action)) {
            GuardChange change = VLJsonParseUtils.json2Obj(result, GuardChange.class);
            model.setGuardOnline(change);

        } else if (("GuardCloseValue").equals(action)) {
            GuardChange change = VLJsonParseUtils.json2Obj(result, GuardChange.class);
            model.updateCloseValue(change);

        } else if (("GuardExpire").equals(action)) {
            GuardExpire removeGuard = VLJsonParseUtils.json2Obj(result, GuardExpire.class);
            model.removeGuard(removeGuard);
        } else if (("LeaveRoom").equals(action)) {
            UserRoomInfo roomInfo = VLJsonParseUtils.json2Obj(result, UserRoomInfo.class);
            model.setGuardOfflineById(roomInfo.getUserId());
        } else if (("GuardLeave").equals(action)) {
            GuardChange change = VLJsonParseUtils.json2Obj(result, GuardChange.class);
            model.setGuardOffline(change);
        }

        // Every action, matched or not, ends by pushing the current list to both views.
        view.setHostGuardDataList(model.getGuarderList());
        pushGuardsToView(model.getGuarderList());
    }


    /**
     * Optional second receiver of the same list; null until setBrotherView is called.
     */
    private IRoomGuardView.IRoomGuardViewInner brotherView;

    /**
     * Pushes the current list right away, so a view attached after data has loaded still gets it.
     */
    public void setBrotherView(IRoomGuardView.IRoomGuardViewInner v) {
        this.brotherView = v;
        //设置数据源
        pushGuardsToView(model.getGuarderList());
    }

    private void pushGuardsToView(List<GuarderInfo> guarders) {
        if (brotherView != null) {
            brotherView.setHostGuardDataList(guarders);
        }
    }

}
