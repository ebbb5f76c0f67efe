/*
 * Calls HomeModel's hot-list loader directly, with no screen, and waits on an Answer for the reply
 * from StandInServer. The user ids of the rooms returned must match the rooms that are live, in
 * order.
 */
package com.galnotec.live.main.commmodel;

import com.galnotec.live.app.Answer;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.hot.bean.HotBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeServerTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void hotListShowsTheRoomsThatAreLive() { // the official channel (30001) is on air from the start
        Answer<HotBean> hot = new Answer<HotBean>();
        // Arguments 0 and an empty string are the ones this test sends. Answer collects the
        // callback so that await can block until it fires.
        HomeModel.getInstance().getHotBean(0, "", hot);
        List<Long> hosts = new ArrayList<Long>();
        for (HostBean host : hot.await().getResult().list) {
            hosts.add(host.userId);
        }
        // The expected order is 20001, 20002, then 30001; an extra, missing or reordered room
        // fails the test.
        assertEquals(Arrays.asList(20001L, 20002L, 30001L), hosts);
    }
}
