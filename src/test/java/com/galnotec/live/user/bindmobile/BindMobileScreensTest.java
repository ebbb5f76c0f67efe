/*
 * Drives the mobile-binding screens under Robolectric against StandInServer. One test signs in,
 * binds a number with the SMS code StandInServer recorded, and checks the stored user record. It
 * then opens the modify screen and expects that screen to finish and start BindMobileActivity. The
 * other test checks that an empty number, the number 12345 and an empty code each raise their own
 * toast, and that no bind request is recorded.
 */
package com.galnotec.live.user.bindmobile;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotec.live.user.Screens;
import com.galnotec.live.user.bindmobile.view.BindMobileActivity;
import com.galnotec.live.user.bindmobile.view.MobileModifyActivity;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class BindMobileScreensTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Before
    public void reseed() {
        // startForTests runs again before each test, not only once in the class setup. The second
        // test's null checks on lastParams read whatever request state this call leaves.
        StandInServer.startForTests();
    }

    /** As UserFragment.showUnbound opens it. */
    private static BindMobileActivity openBindMobile() {
        FragmentActivity host = Screens.host();
        IntentUtils.startActivityWithDefaultAnim(host, new Intent(host, BindMobileActivity.class));
        return Screens.next(host);
    }

    /**
     * The view is cast to EditText, so the id must name an EditText in that activity's layout. An
     * id that is not found gives null and then a NullPointerException at setText.
     */
    private static void text(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void bindAMobileWithItsCodeThenChangeIt() {
        Screens.login("xiaoxue", "123456");
        BindMobileActivity bind = openBindMobile();
        text(bind, R.id.bindmobile_mobile, "13900000009");
        bind.findViewById(R.id.bindmobile_get_code).performClick();
        // The test waits until StandInServer reports a code for this number, then types that same
        // code, so the submitted code matches the one issued.
        Screens.until(() -> StandInServer.lastSmsCode("13900000009") != null);
        text(bind, R.id.bindmobile_code, StandInServer.lastSmsCode("13900000009"));
        bind.findViewById(R.id.bindmobile_submit).performClick();
        Screens.until(() -> "13900000009".equals(
                ((TextView) bind.findViewById(R.id.bindmobile_bound_mobile)).getText().toString()));
        assertEquals("13900000009", StandInServer.user(20003).getString("mobile"));

        bind.findViewById(R.id.bindmobile_modify).performClick();
        MobileModifyActivity modify = Screens.next(bind);
        // No click is made before this wait, so opening the modify screen must send the
        // modify-code request by itself. The code typed next is the number's last SMS code.
        Screens.until(() -> StandInServer.lastParams("/user/mobile/modifyCode") != null);
        text(modify, R.id.modifymobile_code, StandInServer.lastSmsCode("13900000009"));
        modify.findViewById(R.id.modifymobile_next).performClick();
        Screens.until(() -> modify.isFinishing());
        assertEquals(BindMobileActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mobileAndCodeRulesStopTheRequests() {
        Screens.login("xiaoxue", "123456");
        BindMobileActivity bind = openBindMobile();
        bind.findViewById(R.id.bindmobile_get_code).performClick();
        Screens.toasted(bind.getString(R.string.mobile_hint_mobile_null));
        text(bind, R.id.bindmobile_mobile, "12345");
        bind.findViewById(R.id.bindmobile_get_code).performClick();
        Screens.toasted(bind.getString(R.string.mobile_hint_mobile));
        text(bind, R.id.bindmobile_mobile, "13900000009");
        bind.findViewById(R.id.bindmobile_submit).performClick();
        Screens.toasted(bind.getString(R.string.mobile_checkcode_null));
        // Both requests must be absent, so each rule has to stop its click before a request is
        // sent.
        assertNull(StandInServer.lastParams("/user/mobile/bindCode"));
        assertNull(StandInServer.lastParams("/user/mobile/bind"));
    }
}
