package com.galnotec.live.search;

import android.widget.EditText;
import android.widget.ListView;

import com.galnotec.live.app.LastToast;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void searchFindsAHostAndKeepsTheKeyword() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("美美");
        search.findViewById(R.id.search_btn).performClick();
        ListView results = search.findViewById(R.id.search_result_list);
        assertTrue(StandInServer.idleUntil(() -> results.getAdapter().getCount() > 0));
        assertEquals(20001L, ((SearchResultBean) results.getAdapter().getItem(0)).getUserId());

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ListView history = again.findViewById(R.id.search_history_list);
        assertEquals("美美", history.getAdapter().getItem(0));
    }

    @Test
    public void emptyKeywordSendsNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.findViewById(R.id.search_btn).performClick();
        assertEquals(search.getString(R.string.search_edit_hint), LastToast.text());
        assertNull(StandInServer.lastParams("/user/search"));
    }
}
