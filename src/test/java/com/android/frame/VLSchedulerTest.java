/*
 * Checks when and where VLScheduler.instance.schedule(delay, type, block) runs its block. With
 * type 0 the block runs on the main looper, and only once the full delay has passed. With types 1
 * and 2 it runs on a thread other than the test's own. The first test steps the paused main looper
 * forward by hand with Robolectric's idleFor. The second test waits on a latch, because those
 * blocks complete on other threads.
 */
package com.android.frame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = VLApplicationTest.TestApp.class)
public class VLSchedulerTest {

	@Test
	public void mainThreadBlockRunsOnlyAfterItsDelay() {
		// Records the looper the block ran on, so null means the block has not run yet.
		final AtomicReference<Looper> ranOn = new AtomicReference<Looper>();
		VLScheduler.instance.schedule(500, 0, new VLBlock() {
			@Override
			protected void process(boolean cancelled) {
				ranOn.set(Looper.myLooper());
			}
		});

		// 499 ms is one short of the 500 ms delay, so the block must still be pending; the next 1
		// ms reaches exactly 500 and lets it run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
		assertEquals(null, ranOn.get());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertSame(Looper.getMainLooper(), ranOn.get());
	}

	@Test
	public void otherTypesRunOffTheMainThread() throws Exception {
		final Thread main = Thread.currentThread();
		final AtomicReference<Thread> ranOn = new AtomicReference<Thread>();
		// Counts down once per scheduled type (1 and 2), so await returns true only after both
		// blocks have run.
		final CountDownLatch done = new CountDownLatch(2);
		for (int type : new int[] {1, 2}) {
			VLScheduler.instance.schedule(10, type, new VLBlock() {
				@Override
				protected void process(boolean cancelled) {
					ranOn.set(Thread.currentThread());
					done.countDown();
				}
			});
		}
		// await returns false after 5 seconds, which fails the test instead of letting it hang.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		// Both blocks write ranOn, so this checks the thread of whichever block wrote last.
		assertNotSame(main, ranOn.get());
	}
}
