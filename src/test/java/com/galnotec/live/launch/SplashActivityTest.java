package com.galnotec.live.launch;

import android.content.Intent;

import com.galnotec.live.main.HomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;


import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Test
    public void appStartsAndSplashOpensHome() {
        // the application's start: config, then server time, from the stand-in server
        assertTrue(StandInServer.idleUntil(() -> StandInServer.lastParams("/app/serverTime") != null));

        // The app's start has finished its requests before the splash is built.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper 2100 ms ahead so the splash's delayed step can run.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // Lets any pending server answers be handled until a start is queued. peek leaves the
        // intent for the get below.
        StandInServer.idleUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so going back does not return to it.
        assertTrue(splash.isFinishing());
    }
}
