/*
 * Checks the two ways a session ends. ServerErrorUtils.handleError with code 551018 opens a dialog
 * whose confirm button logs out. The settings logout button asks for the same confirm. In both
 * cases the user is then logged out and SettingActivity has started LoginActivity. Each test logs
 * in again beforehand, because each one ends logged out.
 */
package com.galnotec.live.app;

import android.app.Dialog;

import com.galnotec.live.app.servererror.ServerErrorUtils;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.login.view.LoginActivity;
import com.galnotec.live.setting.setting.view.SettingActivity;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Relogin dialog and logout: both drop the session and lead to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Before
    public void loggedIn() {
        // Asserting the login makes sure the later logged-out checks test an actual logout.
        assertTrue(Answer.login("xiaoming", "123456").success);
    }

    @Test
    public void kickedOutTokenAsksToLogInAgain() {
        // The settings screen is built first so it is the activity whose started intent is checked
        // afterwards.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The error is passed in directly, with no request to the server.
        ServerErrorUtils.handleError(0, 551018, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Confirming the dialog is what ends the session; the dialog alone does not.
        dialog.findViewById(R.id.dialog_sure).performClick();
        assertFalse(LoginModel.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutFromSettingsDropsTheSession() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.setting_logout).performClick();
        // The logout button opens a confirm dialog, and only its confirm button logs out.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sure).performClick();
        assertFalse(LoginModel.getInstance().isLoggedIn());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
