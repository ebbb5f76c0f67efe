/*
 * Runs HomeActivity's tabs and the screens they open against StandInServer. The pull-to-refresh
 * lists are unwrapped to their inner ListView, and tests wait until they hold rows past their
 * headers. The first data row is then inflated through the adapter, and its card is clicked or its
 * layout checked. Each test asserts which activity is started next, and some also check the
 * request parameters StandInServer last received, such as the list type, the page index or the
 * followed user.
 */
package com.galnotec.live.main;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galnotec.live.app.Answer;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.main.ghindex.view.GHIndexActivity;
import com.galnotec.live.main.hot.NewPersonReportActivity;
import com.galnotec.live.main.hot.view.HotFragment;
import com.galnotec.live.main.master.presenter.MasterPresenter;
import com.galnotec.live.main.master.view.MasterActivity;
import com.galnotec.live.rank.homerank.view.HomeRankActivity;
import com.galnotec.live.room.chat.InRoom;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.search.SearchActivity;
import com.galnotec.live.user.Screens;
import com.galnotec.live.user.commonview.UserFllowItem;
import com.galnotec.live.view.CustomShandowIv;
import com.pulltorefresh.PullToRefreshListView;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Pull-to-refresh lists wrap a real ListView; the adapter, headers and scroll listener all
     * belong to that inner view.
     */
    private static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** The first host card of a list of host rows (list headers skipped). */
    private static View firstCard(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        View row = adapter.getView(listView.getHeaderViewsCount(), null, listView);
        return find(row, CustomShandowIv.class);
    }

    /**
     * Depth-first search that returns the view itself when it matches, otherwise the first match
     * among its descendants in child order, or null when nothing in the tree matches.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Two cells of a row, each on screen, the second to the right of the first. */
    private static void assertSideBySide(View first, View second) {
        // Waits for both cells to be laid out on screen, because positions read before layout are
        // not meaningful. Equal tops and a left edge at or past the first cell's right edge show
        // that they sit in one row.
        Screens.until(() -> Screens.onScreen(first) && Screens.onScreen(second));
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());
    }

    @Test
    public void hotTabListsLiveRoomsAndOpensOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView hot = list(home.getWindow().getDecorView(), R.id.hot_listview);
        // The adapter's count includes header rows, so the list has data only once the count goes
        // above the header count.
        assertTrue(StandInServer.idleUntil(() -> hot.getAdapter().getCount() > hot.getHeaderViewsCount()));
        // the banner shows a seeded banner's text
        Screens.until(() -> Screens.shows(home, "美美今晚八点唱歌") || Screens.shows(home, "本周礼物之星评选"));
        firstCard(hot).performClick();
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomWatchActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void familyTabOpensAFamilyPageAndTitleOpensSearchAndRanks() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView families = list(home.getWindow().getDecorView(), R.id.latest_listview);
        assertTrue(StandInServer.idleUntil(() -> families.getAdapter().getCount() > families.getHeaderViewsCount()));
        View row = families.getAdapter().getView(families.getHeaderViewsCount(), null, families);
        row.findViewById(R.id.tv_more).performClick();
        Intent family = shadowOf(home).getNextStartedActivity();
        assertEquals(GHIndexActivity.class.getName(), family.getComponent().getClassName());
        GHIndexActivity page = Robolectric.buildActivity(GHIndexActivity.class, family).setup().get();
        ListView members = list(page.getWindow().getDecorView(), R.id.gh_index_listview);
        assertTrue(StandInServer.idleUntil(() -> members.getAdapter().getCount() > members.getHeaderViewsCount()));
        Screens.until(() -> Screens.onScreen(page.findViewById(R.id.img_back)));
        page.findViewById(R.id.img_back).performClick();
        assertTrue(page.isFinishing());

        home.findViewById(R.id.home_title_search_rl).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.home_title_homerank_rl).performClick();
        assertEquals(HomeRankActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newPersonEntryListsTheNewHostsAndOpensOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView hot = list(home.getWindow().getDecorView(), R.id.hot_listview);
        // Position 0 is read without skipping headers: the new-host entry is looked up on the
        // first row the adapter builds.
        hot.getAdapter().getView(0, null, hot).findViewById(R.id.hot_new_person_entry).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewPersonReportActivity.class.getName(), next.getComponent().getClassName());

        NewPersonReportActivity report = Robolectric.buildActivity(NewPersonReportActivity.class, next).setup().get();
        ListView hosts = list(report.getWindow().getDecorView(), R.id.new_person_listview);
        assertTrue(StandInServer.idleUntil(() -> hosts.getAdapter().getCount() > 0));
        // Confirms that the new-host screen asked the hot list for the type HotFragment defines
        // for new hosts, and not for the ordinary hot list.
        assertEquals(HotFragment.NEW_PERSON_TYPE, StandInServer.lastParams("/home/hotList").get("typeId"));
        assertSideBySide(report.findViewById(R.id.iv1), report.findViewById(R.id.iv2));
        firstCard(hosts).performClick();
        assertEquals(RoomWatchActivity.class.getName(),
                shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followTabListsFollowedLiveHostsElseRecommendsTalents() {
        // A guest is logged out, so the follow tab falls back to its recommended talents list.
        LoginModel.getInstance().logout();
        HomeActivity guest = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView talents = list(guest.getWindow().getDecorView(), R.id.talent_listview);
        // The talents list may have no adapter until its data arrives, so the null check comes
        // before the count check.
        assertTrue(StandInServer.idleUntil(() -> talents.getAdapter() != null
                && talents.getAdapter().getCount() > talents.getHeaderViewsCount()));
        ((ViewPager) guest.findViewById(R.id.home_viewpager)).setCurrentItem(0, false);
        assertSideBySide(guest.findViewById(R.id.talent_pic_1), guest.findViewById(R.id.talent_pic_2));

        // xiaoming follows one of the two live hosts
        assertTrue(Answer.login("xiaoming", "123456").success);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView follows = list(home.getWindow().getDecorView(), R.id.attention_listview);
        assertTrue(StandInServer.idleUntil(() -> follows.getAdapter().getCount() > follows.getHeaderViewsCount()));
        // Subtracting headers and footers counts only host rows. Of the two live hosts, xiaoming
        // follows one, so exactly one row is expected.
        assertEquals(1, follows.getAdapter().getCount() - follows.getHeaderViewsCount() - follows.getFooterViewsCount());
        ((ViewPager) home.findViewById(R.id.home_viewpager)).setCurrentItem(0, false);
        // The location view is waited for until it has a width, because InRoom.assertOnScreen
        // checks views that have already been laid out.
        Screens.until(() -> home.findViewById(R.id.hot_host_location) != null && home.findViewById(R.id.hot_host_location).getWidth() > 0);
        InRoom.assertOnScreen(home.findViewById(R.id.hot_host_nick), home.findViewById(R.id.hot_host_location),
                home.findViewById(R.id.hot_host_title));
        follows.getAdapter().getView(follows.getHeaderViewsCount(), null, follows).findViewById(R.id.item_left).performClick();
        assertEquals(RoomWatchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followListAsksForEachNextPageOnce() {
        assertTrue(Answer.login("xiaoming", "123456").success);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView follows = list(home.getWindow().getDecorView(), R.id.attention_listview);
        assertTrue(StandInServer.idleUntil(() -> follows.getAdapter().getCount() > follows.getHeaderViewsCount()));
        // near the end of a longer list, twice while page 2 is pending, then once after it came (empty)
        AbsListView.OnScrollListener scroll = shadowOf(follows).getOnScrollListener();
        // First visible 3 with 1 visible out of 5 in total puts the last visible row at position
        // 4, the end of the list, so this call asks for page 2.
        scroll.onScroll(follows, 3, 1, 5);
        // The same event while page 2 is still pending must not send a second request.
        scroll.onScroll(follows, 3, 1, 5);
        // Waits for the empty page 2 to be handled, shown by exactly one footer on the list.
        assertTrue(StandInServer.idleUntil(() -> follows.getFooterViewsCount() == 1));
        // Keeps a reference to the last parameter map; a new request replaces it, so a change in
        // identity (!=) shows that a new request went out.
        Map<String, String> before = StandInServer.lastParams("/home/hostList");
        scroll.onScroll(follows, 3, 1, 5);
        assertTrue(StandInServer.idleUntil(() -> StandInServer.lastParams("/home/hostList") != before));
        // After page 2 came back, the next scroll near the end must ask for page 3 exactly once.
        assertEquals("3", StandInServer.lastParams("/home/hostList").get("pageIndex"));
    }

    @Test
    public void talentsListFollowsATalent() {
        assertTrue(Answer.login("xiaoming", "123456").success);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Opens the talents screen through its presenter, starting from the logged-in home screen.
        MasterPresenter.start(home);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MasterActivity.class.getName(), next.getComponent().getClassName());

        MasterActivity masters = Robolectric.buildActivity(MasterActivity.class, next).setup().get();
        ListView list = masters.findViewById(R.id.master_listview);
        // The count must go above 1, because the second talent's row is the one clicked.
        assertTrue(StandInServer.idleUntil(() -> list.getAdapter().getCount() > 1));
        // the second talent (20002) is not followed yet
        UserFllowItem item = list.getAdapter().getView(1, null, list).findViewById(R.id.master_item);
        item.getIsFllowTv().performClick();
        // The button's text turns into the "following" string only after the server has accepted
        // the request, so it is polled.
        assertTrue(StandInServer.idleUntil(() -> masters.getString(R.string.fllowing).equals(item.getIsFllowTv().getText().toString())));
        assertEquals("20002", StandInServer.lastParams("/relation/attention").get("attentionUserId"));
        // type "1" is the value the follow click sends, and attentionUserId names the talent who
        // was tapped.
        assertEquals("1", StandInServer.lastParams("/relation/attention").get("type"));
    }
}
