package com.galnotec.live.customerservice.view;

import android.content.Intent;
import android.widget.ListView;

import com.galnotec.live.customerservice.bean.CustomerBean;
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
public class CustomerServiceActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void contactsComeFromTheServerAndOpenAQqChat() {
        CustomerServiceActivity screen = Robolectric.buildActivity(CustomerServiceActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.customer_listview);
        // The list fills only after the server answers. Idling until the adapter has a row keeps
        // getItem(0) below from finding nothing.
        assertTrue(StandInServer.idleUntil(() -> list.getAdapter().getCount() > 0));
        CustomerBean first = (CustomerBean) list.getAdapter().getItem(0);
        list.performItemClick(null, 0, 0);
        // The click starts no activity of the app; the intent is only recorded, so it can be read
        // back here.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().endsWith("uin=" + first.getConsumeQQ()));
    }
}
