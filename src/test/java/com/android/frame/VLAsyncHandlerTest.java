/*
 * Tests how VLAsyncHandler delivers to onResult. recorder builds handlers that assert they run on
 * the main thread and log success, result kind, result, error code and message as one colon-joined
 * string. The tests cover outcomes notified from a worker thread, a failure forwarded from one
 * handler's onFinished into another, and that only the first outcome counts while cancelAll drops
 * handlers with a matching holder.
 */
package com.android.frame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = VLApplicationTest.TestApp.class)
public class VLAsyncHandlerTest {

	private final List<String> outcomes = new ArrayList<String>();

	/**
	 * holder ties the handler to an object that cancelAll can match.
	 */
	private VLAsyncHandler<String> recorder(Object holder) {
		return new VLAsyncHandler<String>(holder, 0) {
			@Override
			protected void onResult(boolean success) {
				// Fails the test if any outcome is delivered off the main thread.
				assertTrue(Looper.myLooper() == Looper.getMainLooper());
				outcomes.add(success + ":" + getRes() + ":" + getResult() + ":" + getErrorCode() + ":" + getErrorMessage());
			}
		};
	}

	@Test
	public void outcomesReachOnResultOnTheMainThread() throws Exception {
		final VLAsyncHandler<String> success = recorder(null);
		final VLAsyncHandler<String> failure = recorder(null);
		final VLAsyncHandler<String> error = recorder(null);
		Thread worker = new Thread() {
			@Override
			public void run() {
				success.notifySuccess("data");
				failure.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "no net");
				error.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResError, "bad token", 552041);
			}
		};
		worker.start();
		// Joining first ensures all three notifications were made before the main looper runs
		// them.
		worker.join();
		shadowOf(Looper.getMainLooper()).idle();

		// Failures leave the result null; the two-argument failure leaves the code at 0, while the
		// three-argument form sets it.
		assertEquals(Arrays.asList(
				"true:VLAsyncResSuccess:data:0:null",
				"false:VLAsyncResFailed:null:0:no net",
				"false:VLAsyncResError:null:552041:bad token"), outcomes);
	}

	@Test
	public void callbackUnderAnotherNameAndForwardedFailureArrive() {
		final VLAsyncHandler<String> outer = recorder(null);
		VLAsyncHandler<String> inner = new VLAsyncHandler<String>(null, 1) {
			@Override
			protected void onFinished(boolean success) {
				// A model's handler passes the failure on in the (code, message, detail) form.
				outer.notifyFailure(getErrorCode(), getErrorMessage(), getExtra());
			}
		};
		inner.setRawResponse("{\"status\":0}");
		inner.notifyError(VLAsyncHandler.VLAsyncRes.VLAsyncResError, "busy", 552020);
		long deadline = System.currentTimeMillis() + 5000;
		// Idles repeatedly until outer has recorded, for at most five seconds.
		while (outcomes.isEmpty() && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
		}

		// The code and message given to notifyError reach outer unchanged through the forwarding
		// call.
		assertEquals(Arrays.asList("false:VLAsyncResError:null:552020:busy"), outcomes);
	}

	@Test
	public void onlyTheFirstOutcomeCountsAndCancelAllDropsTheHoldersHandlers() {
		Object activity = new Object();
		VLAsyncHandler<String> twice = recorder(null);
		VLAsyncHandler<String> cancelled = recorder(activity);
		VLAsyncHandler<String> other = recorder(new Object());

		twice.notifySuccess("first");
		// Ignored: twice already has an outcome, so only "first" is recorded.
		twice.notifyFailure(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, "second");
		// Drops cancelled, whose holder is activity, before it notifies, so "late" never appears;
		// other has a different holder and is kept.
		VLAsyncHandler.cancelAll(activity);
		cancelled.notifySuccess("late");
		other.notifySuccess("kept");
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(Arrays.asList("true:VLAsyncResSuccess:first:0:null", "true:VLAsyncResSuccess:kept:0:null"), outcomes);
	}
}
