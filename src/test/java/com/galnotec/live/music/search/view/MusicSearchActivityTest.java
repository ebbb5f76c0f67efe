/*
 * Drives the music search screen in Robolectric, opened the way MusicSearchPresenter.start opens
 * it from another activity. One test types a keyword, clicks search and checks three things: the
 * results list fills with the server's answer, the keyword reaches /app/music/search, and the
 * keyword appears in the history of a later opening. The other test clicks search with no keyword
 * and expects a toast, with loading never shown.
 */
package com.galnotec.live.music.search.view;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galnotec.live.app.Answer;
import com.galnotec.live.music.search.presenter.MusicSearchPresenter;
import com.rensano.android.activity.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching accompaniments: results from the server, the saved keyword, and the empty-keyword rule. */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchActivityTest {

    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Logs in, lets the presenter start the screen for a result from a plain activity, then builds
     * the screen from the intent Robolectric recorded, so it gets exactly the extras the presenter
     * sets.
     */
    private static MusicSearchActivity open() {
        Answer.login("xiaoming", "123456");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MusicSearchPresenter.start(from, 7);
        return Robolectric.buildActivity(MusicSearchActivity.class,
                Shadows.shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void searchShowsTheServersSongsAndKeepsTheKeyword() {
        final MusicSearchActivity search = open();
        ((EditText) search.findViewById(R.id.search_music_edit)).setText("小幸运");
        search.findViewById(R.id.search_music_btn).performClick();
        final ListView results = (ListView) search.findViewById(R.id.search_result_list);
        // The result arrives after the click, so the adapter count is polled until it reaches the
        // one song the server has for this keyword.
        assertTrue(StandInServer.idleUntil(() -> results.getAdapter().getCount() == 1));
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("小幸运", StandInServer.lastParams("/app/music/search").get("keyword"));
        // A second, fresh screen shows one history row, so the keyword saved above outlives the
        // activity that saved it.
        MusicSearchActivity again = open();
        ListView history = (ListView) again.findViewById(R.id.search_history_list);
        assertEquals(1, history.getAdapter().getCount());
    }

    @Test
    public void emptyKeywordIsRefused() {
        MusicSearchActivity search = open();
        search.findViewById(R.id.search_music_btn).performClick();
        assertEquals("搜索关键词不能为空", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Loading stays GONE, so the empty keyword is refused before any search starts.
        assertEquals(View.GONE, search.findViewById(R.id.search_loading).getVisibility());
    }
}
