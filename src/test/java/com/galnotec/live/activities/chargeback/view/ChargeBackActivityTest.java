/*
 * Opens ChargeBackActivity through its start() from a plain activity while logged in, then builds
 * it from the recorded intent. Its bill list asks the server for bills. The test waits until the
 * server has logged a /pay/billList request and then expects one row. The server is started once
 * for the class.
 */
package com.galnotec.live.activities.chargeback.view;

import android.app.Activity;
import android.widget.ListView;

import com.galnotec.live.app.Answer;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The charge-back screen: its bill list asks the server for the user's bills. */
@RunWith(RobolectricTestRunner.class)
public class ChargeBackActivityTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class, since it has a single test.
        StandInServer.startForTests();
    }

    @Test
    public void billListLoadsFromTheServer() {
        Answer.login("xiaoming", "123456");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // start() only records an intent on the plain activity; the screen is built from that
        // intent below.
        ChargeBackActivity.start(from);
        final ChargeBackActivity bills = Robolectric.buildActivity(ChargeBackActivity.class,
                Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ListView list = (ListView) bills.findViewById(R.id.bill_list);
        assertNotNull(list);
        // Polls until the server has logged the bill request's parameters, and fails after
        // idleUntil gives up.
        assertTrue(StandInServer.idleUntil(() -> StandInServer.lastParams("/pay/billList") != null));
        assertEquals(1, list.getAdapter().getCount());
    }
}
