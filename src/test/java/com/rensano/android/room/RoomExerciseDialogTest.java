/*
 * Builds a RoomExerciseDialog on a plain Activity under the bare Application and checks its
 * WebViewClient after loadBaseUrl. A link on the same host returns false, so the WebView loads it;
 * a link on another host returns true and is kept out.
 */
package com.rensano.android.room;

import android.app.Activity;
import android.app.Application;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The room's activity page: it opens its own pages, and pages of other hosts stay out of it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomExerciseDialogTest {

    @Test
    public void theActivityPageStaysOnItsHost() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        RoomExerciseDialog dialog = new RoomExerciseDialog(room);
        // The base URL has a path and a query, yet another path on that host still stays in, so
        // the test expects the check to compare hosts.
        dialog.loadBaseUrl("http://act.example.com/exercise?from=room&roomId=20001");
        WebViewClient client = shadowOf(dialog.webView).getWebViewClient();

        assertFalse(client.shouldOverrideUrlLoading(dialog.webView, "http://act.example.com/exercise/rank"));
        assertTrue(client.shouldOverrideUrlLoading(dialog.webView, "http://other.example.org/page"));
    }
}
