/*
 * Records lifecycle callbacks in order in the static events list. TestApp, which these tests use
 * as the application, clears the list and creates a RecordingModel in onAppCreate. The test
 * expects the model's init to run between app create and app init, and the model's start only
 * after the main looper is idled.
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
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = VLApplicationTest.TestApp.class)
public class VLApplicationTest {

	/**
	 * Static, so the application, which is built before the test instance, can write into it.
	 */
	static final List<String> events = new ArrayList<String>();

	public static class TestApp extends VLApplication {
		@Override
		protected void onAppCreate() {
			// Cleared on each application creation, so only this instance's events are compared.
			events.clear();
			events.add("appCreate");
			new RecordingModel();
		}

		@Override
		protected void onAppInit() {
			events.add("appInit");
		}
	}

	public static class RecordingModel extends VLModel {
		@Override
		protected void onInit() {
			events.add("modelInit");
		}

		@Override
		protected void onStart() {
			events.add("modelStart");
		}
	}

	@Test
	public void initRunsModelsBetweenAppCreateAndAppInitThenStartsThem() {
		assertSame(VLApplication.getInstance(), org.robolectric.RuntimeEnvironment.getApplication());
		assertEquals(Arrays.asList("appCreate", "modelInit", "appInit"), events);

		// Model start is posted to the main looper, so it appears only after idling.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("appCreate", "modelInit", "appInit", "modelStart"), events);
	}
}
