package com.galnotec.live.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.galnotec.live.main.ghindex.view.GHIndexActivity;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.search.SearchActivity;
import com.galnotec.live.view.CustomShandowIv;
import com.pulltorefresh.PullToRefreshListView;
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
public class HomeActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    private static ListView list(View root, int id) {
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** The first host card of a list of host rows (list headers skipped). */
    private static View firstCard(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        View row = adapter.getView(listView.getHeaderViewsCount(), null, listView);
        return find(row, CustomShandowIv.class);
    }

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

    @Test
    public void hotTabListsLiveRoomsAndOpensOne() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView hot = list(home.getWindow().getDecorView(), R.id.hot_listview);
        assertTrue(StandInServer.idleUntil(() -> hot.getAdapter().getCount() > hot.getHeaderViewsCount()));
        firstCard(hot).performClick();
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(RoomWatchActivity.class.getName(), room.getComponent().getClassName());
    }

    @Test
    public void familyTabOpensAFamilyAndTitleOpensSearch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView families = list(home.getWindow().getDecorView(), R.id.latest_listview);
        assertTrue(StandInServer.idleUntil(() -> families.getAdapter().getCount() > families.getHeaderViewsCount()));
        View row = families.getAdapter().getView(families.getHeaderViewsCount(), null, families);
        row.findViewById(R.id.tv_more).performClick();
        assertEquals(GHIndexActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.home_title_search_rl).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
