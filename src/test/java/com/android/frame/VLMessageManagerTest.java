/*
 * Tests VLMessageManager. A message posted through VLApplication must reach only handlers that are
 * registered for its id and still registered, and VLAsynHandlers must fire its callback once all
 * of its counted results complete. Recorder logs each delivery as name, id and object into a
 * shared list. Waits poll the main looper for up to five seconds.
 */
package com.android.frame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = VLApplicationTest.TestApp.class)
public class VLMessageManagerTest {

	@Test
	public void messageReachesRegisteredHandlersOnly() throws Exception {
		final List<String> received = Collections.synchronizedList(new ArrayList<String>());
		VLMessageManager manager = VLApplication.getInstance().getMessageManager();
		// Registered under two ids at once; only 7 is posted.
		manager.register(new Recorder("kept", received), 7, 8);
		Recorder gone = new Recorder("gone", received);
		manager.register(gone, 7);
		manager.register(new Recorder("other tag", received), 9);
		// Unregistered before posting, so "gone" must not appear.
		manager.unregister(gone);

		final boolean[] completed = {false};
		// The VLResHandler reports when delivery is done; the wait loop below stops on success.
		VLApplication.getInstance().postMessage(7, "gift", new VLResHandler() {
			@Override
			protected void onResult(boolean success) {
				completed[0] = success;
			}
		});
		long deadline = System.currentTimeMillis() + 5000;
		while (!completed[0] && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertTrue(completed[0]);
		// Exactly one entry, because "other tag" listens only on 9.
		assertEquals(Arrays.asList("kept:7:gift"), received);
	}

	@Test
	public void asynHandlersFireOnceAllResultsAreIn() throws Exception {
		final List<Boolean> fired = Collections.synchronizedList(new ArrayList<Boolean>());
		VLMessageManager.VLAsynHandlers asyn = new VLMessageManager.VLAsynHandlers();
		asyn.callback = new VLResHandler() {
			@Override
			protected void onResult(boolean success) {
				fired.add(success);
			}
		};
		// Both counters point back at asyn and are listed in its results, which is how it knows
		// how many completions to wait for.
		VLMessageManager.VLAsynHandlers.CountingHandler first = new VLMessageManager.VLAsynHandlers.CountingHandler();
		VLMessageManager.VLAsynHandlers.CountingHandler second = new VLMessageManager.VLAsynHandlers.CountingHandler();
		first.asyn = asyn;
		second.asyn = asyn;
		asyn.results.add(first);
		asyn.results.add(second);
		// Marked done before either completes, so the second completion is the last one the
		// callback waits on.
		asyn.done = true;
		first.complete();
		second.complete();

		long deadline = System.currentTimeMillis() + 5000;
		while (fired.isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// A single true: the callback fires once in all, not once per completion.
		assertEquals(Arrays.asList(true), fired);
	}

	private static class Recorder implements VLMessageManager.VLMessageHandler {
		private final String name;
		private final List<String> received;

		Recorder(String name, List<String> received) {
			this.name = name;
			this.received = received;
		}

		@Override
		public void onMessage(int what, Object object) {
			received.add(name + ":" + what + ":" + object);
		}
	}
}
