/*
 * Announces a user joining. The result is bound to a UserRoomInfo, wrapped in a JoinRoom line with
 * render type 4 and added to the chat container inline, without VLScheduler. The same result may
 * also be bound to a Car for the vehicle area. If the joiner is UserModel's current user, that
 * user's roles are refreshed.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.chatbean.JoinRoom;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.userbean.UserRoomInfo;
import com.galnotec.live.room.vehicle.Car;
import com.galnotec.live.user.commonmodel.UserModel;

import org.json.JSONObject;

public class ActJoinRoom extends IMsgAction {
    @Override
    public void processResult(ContentPresenter presenter, JSONObject json, String result, boolean nowRoom) {
        UserRoomInfo userRoomInfo = VLJsonParseUtils.json2Obj(result,
                UserRoomInfo.class);
        JoinRoom joinRoom = new JoinRoom();
        joinRoom.setRenderType(4);
        joinRoom.setUserRoomInfo(userRoomInfo);
        presenter.getRoomContent().getChatContainer().addMessage(joinRoom);

        //添加到座驾视图
        if (userRoomInfo.getCarId() <= 0 && userRoomInfo.getNobleLevel() > 0) {
            // A car is added only when carId is zero or negative and nobleLevel is positive. For
            // example, carId 0 with nobleLevel 3 adds one, while carId 7 adds none.
            Car car = VLJsonParseUtils.json2Obj(result, Car.class);
            presenter.getRoomContent().getVehicleArea().addCar(car);
        }

        UserModel userModel = UserModel.getInstance();
        if (joinRoom.getUserRoomInfo().getUserId() == userModel
                .getUser().userId) {
            // Both roomRole and role take the joiner's room role.
            userModel.getUser().setRoomRole(joinRoom
                    .getUserRoomInfo().getRoomRole());
            userModel.getUser().setRole(joinRoom
                    .getUserRoomInfo().getRoomRole());
        }
    }
}
