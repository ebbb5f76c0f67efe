/*
 * Calls LoversModel.getLoversRank directly, with no screen, and waits on an Answer for the list.
 * The seeded lovers rank holds two pairs, and the first is user 10001 with host 20001, the pair
 * that gave most.
 */
package com.galnotec.live.rank.homerank.model;

import com.galnotec.live.app.Answer;
import com.galnotec.live.rank.homerank.bean.LoversInfo;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RankServerTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void loversRankOrdersPairsByWhatWasGiven() {
        Answer<List<LoversInfo>> rank = new Answer<List<LoversInfo>>();
        new LoversModel().getLoversRank(1002, 1, rank);
        List<LoversInfo> list = rank.await().getResult();
        assertEquals(2, list.size());
        assertEquals(10001, list.get(0).getUserId());
        assertEquals(20001, list.get(0).getUserIdStar());
    }
}
