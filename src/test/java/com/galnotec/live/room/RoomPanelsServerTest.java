/*
 * Robolectric tests that call the room panel models directly, with no screens, against
 * StandInServer, started once per class. Each model call takes an Answer, which the test awaits
 * and then reads for success, result or error message. Some models also keep the loaded list,
 * which the tests read back. Login decides who the server sees, and a manager appointed in the
 * last test stays on the server for the rest of the class.
 */
package com.galnotec.live.room;

import com.galnotec.live.app.Answer;
import com.galnotec.live.room.audience.RoomAudienceModel;
import com.galnotec.live.room.carpark.bean.CarParkBean;
import com.galnotec.live.room.carpark.model.CarParkModel;
import com.galnotec.live.room.chat.model.RoomChatModel;
import com.galnotec.live.room.lable.bean.LableListBean;
import com.galnotec.live.room.lable.model.LableModel;
import com.galnotec.live.room.manageruser.bean.ManagerBean;
import com.galnotec.live.room.manageruser.model.ManagerModel;
import com.galnotec.live.room.medal.bean.BadgeBean;
import com.galnotec.live.room.medal.model.BadgeModel;
import com.galnotec.live.room.mud.bean.MudBean;
import com.galnotec.live.room.mud.model.MudModel;
import com.galnotec.live.room.userbean.UserRoomInfo;
import com.galnotec.live.user.Screens;
import com.galnotec.live.user.commonbean.UserBaseBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The room's side panels, each loaded through its model from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class RoomPanelsServerTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Maps users to their ids in list order, for membership and equality checks.
     */
    private static List<Long> ids(List<? extends UserRoomInfo> users) {
        List<Long> ids = new ArrayList<Long>();
        for (UserRoomInfo user : users) {
            ids.add(user.getUserId());
        }
        return ids;
    }

    @Test
    public void audienceListHoldsWhoEnteredTheRoom() {
        Screens.login("xiaoming", "123456");
        // The room socket is joined first so that the server counts 10001 as present in room
        // 20001.
        RoomChatModel.connectGameChat().connectRoom(20001);
        RoomAudienceModel model = new RoomAudienceModel();
        // Each poll makes a new Answer and reloads. The condition needs a successful load and
        // 10001 in the list the model stores, which getAudiences then reads.
        Screens.until(() -> {
            Answer<List<UserRoomInfo>> answer = new Answer<List<UserRoomInfo>>();
            model.loadAudiences(20001, answer);
            return answer.await().success && ids(model.getAudiences()).contains(10001L);
        });
        assertEquals("小明", model.getAudiences().get(ids(model.getAudiences()).indexOf(10001L)).getNickName());
    }

    @Test
    public void medalsLabelsMudsAndCarParkLoad() {
        Screens.login("xiaoming", "123456");
        Answer<List<BadgeBean>> badges = new Answer<List<BadgeBean>>();
        BadgeModel.getInstance().loadBadgeList(10001, badges);
        assertEquals("新人", badges.await().getResult().get(0).getMedalName());

        Answer<List<LableListBean>> lables = new Answer<List<LableListBean>>();
        new LableModel().requestLableList(lables);
        assertEquals("夸夸", lables.await().getResult().get(0).getTagName());

        Answer<List<MudBean>> muds = new Answer<List<MudBean>>();
        MudModel.getInstance().loadMudList(muds);
        assertEquals("泥巴", muds.await().getResult().get(0).getMudName());

        Answer<List<CarParkBean>> cars = new Answer<List<CarParkBean>>();
        CarParkModel.getInstance().requestCarParks(cars, 20001);
        assertTrue(cars.await().success);
        // The car park load has to leave the same number of entries in the model's own list as in
        // the answer.
        assertEquals(cars.getResult().size(), CarParkModel.getInstance().getCarParks().size());
    }

    @Test
    public void onlyTheHostAppointsManagers() {
        Screens.login("xiaoming", "123456");
        Answer<List<ManagerBean>> managers = new Answer<List<ManagerBean>>();
        ManagerModel.getInstance().getManagers(20001, managers);
        // Before any appointment, 10002 is the room's only manager.
        assertEquals(java.util.Arrays.asList(10002L), ids(managers.await().getResult()));

        Answer<Boolean> denied = new Answer<Boolean>();
        // Logged in as 10001, he cannot appoint himself, and the server answers with the error
        // 没有权限.
        ManagerModel.getInstance().setRole(20001, UserBaseBean.Role.manager, 10001, denied);
        assertFalse(denied.await().success);
        assertEquals("没有权限", denied.getErrorMessage());

        // The same call succeeds once the host of 20001 is logged in, and the manager list then
        // includes 10001.
        Screens.login("meimei", "123456");
        Answer<Boolean> appointed = new Answer<Boolean>();
        ManagerModel.getInstance().setRole(20001, UserBaseBean.Role.manager, 10001, appointed);
        assertTrue(appointed.await().success);
        Answer<List<ManagerBean>> after = new Answer<List<ManagerBean>>();
        ManagerModel.getInstance().getManagers(20001, after);
        assertTrue(ids(after.await().getResult()).contains(10001L));
    }
}
