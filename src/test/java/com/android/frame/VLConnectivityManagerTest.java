/*
 * Checks that VLConnectivityManager tells its listeners the old and new network type when a
 * connectivity broadcast arrives after the active network is removed. The test clears the shadow
 * ConnectivityManager's active network, sends the system connectivity action and idles the main
 * looper. It expects exactly one change, from the type read beforehand to 1.
 */
package com.android.frame;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = VLApplicationTest.TestApp.class)
public class VLConnectivityManagerTest {

	@Test
	public void listenersHearTheNetworkGo() {
		final List<String> changes = new ArrayList<String>();
		VLConnectivityManager manager = VLConnectivityManager.getInstance();
		// Read before the change so the expected old type matches whatever the environment started
		// with.
		int before = manager.getNetworkType();
		manager.addListener(new VLConnectivityManager.VLConnectivityListener() {
			@Override
			public void onNetworkTypeChanged(int oldType, int newType) {
				changes.add(oldType + ">" + newType);
			}
		});

		Context app = VLApplication.getInstance();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();

		// Exactly one entry, so the broadcast is handled once and reported once.
		assertEquals(Arrays.asList(before + ">1"), changes);
	}
}
