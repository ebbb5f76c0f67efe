/*
 * Writes a string, an int, a long and a boolean with VLSharePreferenceUtils into the preferences
 * file "user" and reads each one back. It then checks the cases where a read falls back to its
 * default: a type mismatch, a removed key and an empty file name. Each call names the file and the
 * mode explicitly, so every call addresses the same private file.
 */
package com.android.frame.utils;

import android.content.Context;

import com.android.frame.VLApplicationTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = VLApplicationTest.TestApp.class)
public class VLSharePreferenceUtilsTest {

	@Test
	public void valuesRoundTripAndRemovedKeysFallBackToDefaults() {
		Context context = RuntimeEnvironment.getApplication();
		// The same mode is passed on every save and read so that they all open the same
		// preferences file.
		int mode = Context.MODE_PRIVATE;
		VLSharePreferenceUtils.saveString(context, "user", "name", "小明", mode);
		VLSharePreferenceUtils.saveInt(context, "user", "level", 7, mode);
		// Stored as a long; the mismatch check further down reads this same key as an int.
		VLSharePreferenceUtils.saveLong(context, "user", "id", 10001L, mode);
		VLSharePreferenceUtils.saveBoolean(context, "user", "vip", true, mode);

		assertEquals("小明", VLSharePreferenceUtils.getString(context, "user", "name", "", mode));
		assertEquals(7, VLSharePreferenceUtils.getInt(context, "user", "level", 0, mode));
		assertEquals(10001L, VLSharePreferenceUtils.getLong(context, "user", "id", 0, mode));
		assertTrue(VLSharePreferenceUtils.getBoolean(context, "user", "vip", false, mode));
		// A long read as an int gives the default.
		assertEquals(-1, VLSharePreferenceUtils.getInt(context, "user", "id", -1, mode));

		VLSharePreferenceUtils.removeKey(context, "user", "vip", mode);
		// Had removeKey left the entry in place, this read would return the saved true instead of
		// the default false.
		assertFalse(VLSharePreferenceUtils.getBoolean(context, "user", "vip", false, mode));
		// An empty file name is neither written nor read.
		VLSharePreferenceUtils.saveString(context, "", "name", "x", mode);
		// Getting the default "d" shows that nothing was stored under the empty file name by the
		// save just before.
		assertEquals("d", VLSharePreferenceUtils.getString(context, "", "name", "d", mode));
	}
}
