package com.galnotec.live.invite;

import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class InviteScreensTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Before
    public void reseed() {
        // Reseeding before each test keeps one test's recorded requests and bindings from reaching
        // the next. Without it, the null check for /invite/searchUser could see the other test's
        // search.
        StandInServer.startForTests();
    }

    private static InviteActivity openInvite() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        InvitePresenter.openInvite(host);
        InviteActivity invite = Screens.next(host);
        Screens.until(() -> "I10001".equals(((TextView) invite.findViewById(R.id.invite_code)).getText().toString()));
        return invite;
    }

    @Test
    public void bindAnInviterFoundByCode() {
        InviteActivity invite = openInvite();
        ((EditText) invite.findViewById(R.id.invite_search_edit)).setText("I20001");
        invite.findViewById(R.id.invite_search_btn).performClick();
        InviteItemView found = (InviteItemView) invite.findViewById(R.id.invite_searched_user);
        Screens.until(() -> found.isShown());
        // The found user's unBind button opens a confirmation dialog, and its bind button sends
        // the request.
        found.findViewById(R.id.unBind).performClick();
        Screens.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bind).performClick();
        Screens.until(() -> StandInServer.lastParams("/invite/bind") != null);
        assertEquals("20001", StandInServer.lastParams("/invite/bind").get("buidUserId"));
    }

    @Test
    public void searchingWithoutACodeSendsNothing() {
        InviteActivity invite = openInvite();
        invite.findViewById(R.id.invite_search_btn).performClick();
        Screens.toasted(invite.getString(R.string.invite_code_empty));
        // The empty search is stopped on the screen, so the server records no /invite/searchUser
        // call.
        assertNull(StandInServer.lastParams("/invite/searchUser"));
    }
}
