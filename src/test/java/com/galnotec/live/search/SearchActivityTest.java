/*
 * Checks that every search is kept in a history list that a new search screen shows, that tapping
 * a history row searches again, and that an empty keyword only shows a hint. Each test builds
 * SearchActivity directly and types into its field before clicking search.
 */
package com.galnotec.live.search;

import android.widget.EditText;
import android.widget.ListView;

import com.galnotec.live.app.LastToast;
import com.galnotec.live.user.Screens;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Before
    public void server() {
        // This runs before each test rather than once per class, so each test begins right after a
        // server start. emptyKeywordSendsNothing relies on finding no /user/search parameters
        // recorded.
        StandInServer.startForTests();
    }

    @Test
    public void eachSearchComesBackAsAHistoryRowThatSearchesAgain() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The three keys include one that matches nobody. All three must appear in history, so a
        // search is kept even when it finds no results.
        for (String key : new String[] {"小", "不存在的人xyz", "美美"}) {
            ((EditText) search.findViewById(R.id.search_edit)).setText(key);
            search.findViewById(R.id.search_btn).performClick();
        }

        // A second, fresh activity has to rebuild the history from what the first one stored.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = again.findViewById(R.id.search_history_list);
        Screens.until(() -> history.getChildCount() == 3 && Screens.showsIn(history, "美美")
                && Screens.showsIn(history, "不存在的人xyz") && Screens.showsIn(history, "小"));
        // Tapping the first row runs its key again. The first result must then be the host with id
        // 20001.
        history.performItemClick(history.getChildAt(0), 0, 0);
        ListView results = again.findViewById(R.id.search_result_list);
        Screens.until(() -> results.getChildCount() > 0 && Screens.showsIn(results, "主播美美"));
        assertEquals(20001L, ((SearchResultBean) results.getAdapter().getItem(0)).getUserId());
    }

    @Test
    public void emptyKeywordSendsNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.search_btn).performClick();
        // With no keyword, the search hint is shown as a toast and no request is recorded.
        assertEquals(search.getString(R.string.search_edit_hint), LastToast.text());
        assertNull(StandInServer.lastParams("/user/search"));
    }
}
