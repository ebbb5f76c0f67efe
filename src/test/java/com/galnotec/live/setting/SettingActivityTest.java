/*
 * Covers the settings screen's links and the per-host push switches. pushList opens
 * PushSettingActivity and waits until every adapter row has a view. switches then reads each row's
 * switch and checks it is on screen. The push test toggles one host on and off, then switches all
 * on, reopening the list after each change. That reopening checks the state the server kept, not
 * only the old screen's views.
 */
package com.galnotec.live.setting;

import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.galnotec.live.app.Answer;
import com.galnotec.live.customerservice.view.CustomerServiceActivity;
import com.galnotec.live.relation.commbean.UserRelationBean;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.setting.pushsetting.view.PushSettingActivity;
import com.galnotec.live.setting.setting.view.SettingActivity;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void settingsOpenPushSettingsAndCustomerService() {
        // Logs in through Answer directly and requires the success flag before building the
        // screen.
        assertTrue(Answer.login("xiaoming", "123456").success);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_push).performClick();
        assertEquals(PushSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.setting_customer).performClick();
        assertEquals(CustomerServiceActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens 推送设置 and waits until its rows are laid out. */
    private static ListView pushList() {
        PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        ListView list = push.findViewById(R.id.pushsetting_listview);
        // The list is returned only when the number of child views equals the adapter count, so
        // switches sees every row.
        Screens.until(() -> list.getChildCount() > 0 && list.getChildCount() == list.getAdapter().getCount());
        return list;
    }

    /** Each followed host's switch (on or off), each on screen. */
    private static List<Boolean> switches(ListView list) {
        List<Boolean> states = new ArrayList<Boolean>();
        for (int i = 0; i < list.getChildCount(); i++) {
            Switch push = list.getChildAt(i).findViewById(R.id.is_push_btn);
            InRoom.assertOnScreen(push);
            states.add(push.isChecked());
        }
        return states;
    }

    @Test
    public void pushSwitchesKeepEachHostsStateLeaveFollowsAndAllTurnOn() {
        Screens.login("xiaoming", "123456");
        // Viewer 10001 follows host 20002 through a direct request, so the list has the two rows
        // asserted next.
        StandInServer.request("/relation/attention", Map.of("loginId", "10001", "attentionUserId", "20002", "type", "1"));
        ListView list = pushList();
        assertEquals(Arrays.asList(false, false), switches(list));
        list.getChildAt(0).findViewById(R.id.is_push_btn).performClick();
        // The wait is on the adapter item's pushType reaching 1, after which the list is reopened
        // to confirm the change held.
        Screens.until(() -> ((UserRelationBean) list.getAdapter().getItem(0)).getPushType() == 1);
        ListView again = pushList();
        assertEquals(Arrays.asList(true, false), switches(again));
        again.getChildAt(0).findViewById(R.id.is_push_btn).performClick();
        Screens.until(() -> ((UserRelationBean) again.getAdapter().getItem(0)).getPushType() == 0);
        ListView off = pushList();
        // both hosts are still followed
        assertEquals(Arrays.asList(false, false), switches(off));

        TextView all = off.getRootView().findViewById(R.id.push_toggle_all);
        all.performClick();
        // When every host's push is on, the toggle's label changes to the close-all text.
        Screens.until(() -> all.getContext().getString(R.string.push_close_all).equals(all.getText().toString()));
        ListView on = pushList();
        assertEquals(Arrays.asList(true, true), switches(on));
        assertEquals(all.getContext().getString(R.string.push_close_all),
                ((TextView) on.getRootView().findViewById(R.id.push_toggle_all)).getText().toString());
    }
}
