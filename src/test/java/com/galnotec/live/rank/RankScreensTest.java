/*
 * Opens the rank screens against the server and checks them through what they show and the last
 * parameters each server path received. The home rank screen opens on the tyrant rank, and
 * clicking a tab's label loads the charm, lovers or gift-star rank. The room rank screen is opened
 * through RoomRankPresenter.openRoomRank, both logged in and as a guest. One test pages the
 * contribution list, and one checks ContributionView's ordering without a server. Screens.next
 * hands back the activity the host just started, and Screens.until polls until its condition
 * holds.
 */
package com.galnotec.live.rank;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.galnotec.live.rank.homerank.view.HomeRankActivity;
import com.galnotec.live.rank.roomrank.bean.ContributionInfo;
import com.galnotec.live.rank.roomrank.presenter.RoomRankPresenter;
import com.galnotec.live.rank.roomrank.view.ContributionView;
import com.galnotec.live.rank.roomrank.view.RoomRankActivity;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.user.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RankScreensTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Before
    public void reseed() {
        // Runs again before every test, not only once per class; tests that log in and that do not
        // share this class.
        StandInServer.startForTests();
    }

    @Test
    public void homeRanksShowTheTyrantRankAndSwitchToCharm() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        HomeRankActivity.startSelf(host);
        HomeRankActivity ranks = Screens.next(host);
        // 富豪榜 (userType 2) ranks the senders: xiaoming has sent gifts in the seed
        Screens.until(() -> Screens.shows(ranks, "小明"));
        // The tyrant tab loads first, asking /rank/tyrantCharmArea with userType "2".
        assertEquals("2", StandInServer.lastParams("/rank/tyrantCharmArea").get("userType"));
        // Tabs are switched by finding the label's text in the window and clicking it, as a user
        // would.
        Screens.find(ranks.getWindow().getDecorView(), "魅力榜").performClick();
        Screens.until(() -> StandInServer.lastParams("/rank/tyrantCharm") != null);
    }

    @Test
    public void roomRankShowsTheHostsTitleAndContributions() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        RoomRankPresenter.openRoomRank(host, 20001, "主播美美", 20001, 1);
        RoomRankActivity rank = Screens.next(host);
        Screens.until(() -> Screens.shows(rank, "小明"));
        // userIdStar carries 20001, the id passed to openRoomRank.
        assertEquals("20001", StandInServer.lastParams("/rank/guard").get("userIdStar"));
    }

    @Test
    public void aGuestSeesARoomsRank() {
        FragmentActivity host = Screens.host();
        RoomRankPresenter.openRoomRank(host, 20001, "主播美美", 20001, 1);
        RoomRankActivity rank = Screens.next(host);
        Screens.until(() -> Screens.shows(rank, "小明"));
    }

    @Test
    public void refreshingTheDayRankKeepsTheWeekRanksPage() {
        FragmentActivity host = Screens.host();
        RoomRankPresenter.openRoomRank(host, 20001, "主播美美", 20001, 1);
        RoomRankActivity rank = Screens.next(host);
        Screens.until(() -> Screens.shows(rank, "小明"));
        // A second presenter bound to the same activity drives the paging directly; its requests
        // show in the same server parameters.
        RoomRankPresenter presenter = new RoomRankPresenter(rank);
        presenter.loadMoreContribution(7);
        // The first load-more asks pageIndex "2", so the page shown on opening counts as page 1.
        Screens.until(() -> "2".equals(StandInServer.lastParams("/rank/contribution").get("pageIndex")));
        // Reloading type 1 (the day rank, by the test's name) in between must not reset the type-7
        // paging.
        presenter.loadContribution(1);
        Screens.until(() -> "1".equals(StandInServer.lastParams("/rank/contribution").get("type")));
        presenter.loadMoreContribution(7);
        Screens.until(() -> "7".equals(StandInServer.lastParams("/rank/contribution").get("type")));
        // The next type-7 load-more asks page "3", not "2": the week rank kept its page through
        // the day refresh.
        assertEquals("3", StandInServer.lastParams("/rank/contribution").get("pageIndex"));
    }

    @Test
    public void homeRanksSwitchToTheLoversAndGiftStarRanks() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        HomeRankActivity.startSelf(host);
        HomeRankActivity ranks = Screens.next(host);
        Screens.find(ranks.getWindow().getDecorView(), "情侣榜").performClick();
        Screens.until(() -> StandInServer.lastParams("/rank/lovers") != null);
        Screens.find(ranks.getWindow().getDecorView(), "周星榜").performClick();
        Screens.until(() -> StandInServer.lastParams("/rank/giftStar") != null);
    }

    @Test
    public void roomContributionsRankByAmountPlusWeight() {
        ContributionInfo seven = new ContributionInfo();
        seven.setUserId(10001);
        seven.setAmount(7);
        ContributionInfo eight = new ContributionInfo();
        eight.setUserId(10002);
        eight.setAmount(5);
        // User 10002 has the smaller amount but sorts by amount plus weight: 5 + 3 = 8 against
        // 10001's 7 with no weight set.
        eight.setWeight(3);
        List<ContributionInfo> rows = new ArrayList<ContributionInfo>();
        rows.add(seven);
        rows.add(eight);
        ContributionView view = new ContributionView(Screens.host());
        view.setRoomContrbutionData(rows);
        // InRoom.find digs the ListView out of the view's own children.
        ListView list = InRoom.find(view, ListView.class);
        assertEquals(10002, ((ContributionInfo) list.getAdapter().getItem(0)).getUserId());
    }
}
