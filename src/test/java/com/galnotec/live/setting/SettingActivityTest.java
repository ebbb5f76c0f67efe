package com.galnotec.live.setting;

import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.app.Answer;
import com.galnotec.live.customerservice.view.CustomerServiceActivity;
import com.galnotec.live.setting.pushsetting.view.PushSettingActivity;
import com.galnotec.live.setting.setting.view.SettingActivity;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        assertTrue(Answer.login("xiaoming", "123456").success);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_push).performClick();
        assertEquals(PushSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.setting_customer).performClick();
        assertEquals(CustomerServiceActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushSettingsListFollowedHostsAndSwitchAllOff() {
        assertTrue(Answer.login("xiaoming", "123456").success);
        StandInServer.idleUntil(() -> com.galnotec.live.user.commonmodel.UserModel.getInstance().getUser() != null);
        PushSettingActivity push = Robolectric.buildActivity(PushSettingActivity.class).setup().get();
        ListView list = push.findViewById(R.id.pushsetting_listview);
        assertTrue(StandInServer.idleUntil(() -> list.getAdapter().getCount() > 0));
        TextView all = push.findViewById(R.id.push_toggle_all);
        all.performClick();
        assertTrue(StandInServer.idleUntil(() -> StandInServer.lastParams("/relation/broadcastAttention") != null));
        assertEquals("all", StandInServer.lastParams("/relation/broadcastAttention").get("broadcastId"));
    }
}
