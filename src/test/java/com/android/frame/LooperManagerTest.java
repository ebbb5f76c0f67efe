/*
 * Checks, under Robolectric with the shared test application, that a LooperManager listener which
 * removes itself during its trigger does not stop listeners added after it from firing. Three
 * listeners are added with the values 1, 2 and 3. The first removes 1, and the third counts ticks.
 * The main looper is pumped until two ticks are counted or ten seconds pass.
 */
package com.android.frame;

import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = VLApplicationTest.TestApp.class)
public class LooperManagerTest {

	/** The room's follow prompt removes its own stamp when it fires; the stamps after it still tick. */
	@Test
	public void aListenerThatRemovesItsStampLeavesTheOthersTheirTicks() throws Exception {
		final LooperManager looper = new LooperManager(0, 10, TimeUnit.MILLISECONDS, true);
		final int[] ticks = new int[1];
		looper.addListener(new ILooperListener(1) {
			@Override
			public void onTrigger(Message msg) {
				// Removal during dispatch is the case under test.
				looper.removeListener(1);
			}
		}, 1);
		looper.addListener(new ILooperListener(1) {
			@Override
			public void onTrigger(Message msg) {
			}
		}, 2);
		looper.addListener(new ILooperListener(1) {
			@Override
			public void onTrigger(Message msg) {
				ticks[0]++;
			}
		}, 3);
		looper.start();
		long end = System.currentTimeMillis() + 10000;
		while (ticks[0] < 2 && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		looper.stop();
		// Two ticks show the third listener kept firing after the removal.
		assertTrue(ticks[0] >= 2);
	}
}
