/*
 * Checks that the next-live time popup reports only times later than now to its save listener. The
 * popup is built on a bare Activity at 600 by 400, and an anonymous listener collects every time
 * string it saves. The year wheel is then moved to push the chosen time forward.
 */
package com.galnotec.live.room.live.stoplive.stopliveanchor.view;

import android.app.Activity;

import com.galnotec.live.room.live.stoplive.wheelview.WheelView;
import com.rensano.android.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TimeEditPopuwindowTest {

    @Test
    public void onlyATimeAfterNowIsSavedAsTheNextLive() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimeEditPopuwindow popup = new TimeEditPopuwindow(activity, 600, 400);
        final List<String> saved = new ArrayList<String>();
        popup.setSaveListener(new ISaveBtn.onClickListener() {
            @Override
            public void onSave(String time) {
                saved.add(time);
            }
        });
        WheelView year = (WheelView) popup.getContentView().findViewById(R.id.fragment_stopliveanchor_wView_year);

        // The wheels start at the current minute, which is not after now.
        popup.getContentView().findViewById(R.id.fragment_stopliveanchor_time_edit_save).performClick();
        // Save at the current minute must not reach the listener at all.
        assertTrue(saved.isEmpty());

        // Moving the year wheel forward one item makes the chosen time a year later, so the next
        // save has to fire exactly once.
        year.setCurrentItem(year.getCurrentItem() + 1);
        popup.getContentView().findViewById(R.id.fragment_stopliveanchor_time_edit_save).performClick();
        assertEquals(1, saved.size());
        // The saved string begins with the year followed by '-'. With a current year of Y, it must
        // begin with Y+1 and a dash.
        assertTrue(saved.get(0).startsWith((Calendar.getInstance().get(Calendar.YEAR) + 1) + "-"));
    }
}
