/*
 * Checks that the VLJsonParseUtils readers are lenient. A missing key, a null object or unparsable
 * text gives 0, "", the given default or null instead of throwing. It also checks mapping to beans
 * through json2Obj and parseJsonArray2List. Every assertion reads from the one sample parsed at
 * the start of the test.
 */
package com.android.frame.utils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.android.frame.VLApplicationTest;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = VLApplicationTest.TestApp.class)
public class VLJsonParseUtilsTest {

	/**
	 * Bean that json2Obj fills. The test reads its private fields directly, which Java allows from
	 * the enclosing class.
	 */
	public static class Gift {
		private long giftId;
		private String name;
	}

	@Test
	public void missingKeysAndBadTextGiveDefaults() {
		// In the sample, "result" holds an object encoded as a JSON string with giftId quoted, and
		// "list" mixes one object with a bare string "x".
		JSONObject json = VLJsonParseUtils.getJSONObject("{\"status\":1,\"result\":\"{\\\"giftId\\\":\\\"12\\\",\\\"name\\\":\\\"rose\\\"}\",\"list\":[{\"giftId\":3},\"x\"]}");

		assertEquals(1, VLJsonParseUtils.getInt(json, "status"));
		// With no default given, a missing int key reads as 0; the three-argument overload on the
		// next line returns the caller's -1 instead.
		assertEquals(0, VLJsonParseUtils.getInt(json, "errorCode"));
		assertEquals(-1, VLJsonParseUtils.getInt(json, "errorCode", -1));
		assertEquals(0L, VLJsonParseUtils.getLong(json, "userId"));
		assertEquals("", VLJsonParseUtils.getString(json, "errorMsg"));
		assertEquals("请求失败", VLJsonParseUtils.getString(json, "errorMsg", "请求失败"));
		// Missing object and array keys give null, not an empty JSONObject or JSONArray.
		assertNull(VLJsonParseUtils.getJSONObject(json, "user"));
		assertNull(VLJsonParseUtils.getJSONArray(json, "users"));
		// A null JSONObject is tolerated and reads as the empty string.
		assertEquals("", VLJsonParseUtils.getString(null, "name"));
		assertNull(VLJsonParseUtils.getJSONObject("not json"));

		// A result sent as a JSON string is read as an object; quoted numbers fill number fields.
		Gift gift = VLJsonParseUtils.json2Obj(VLJsonParseUtils.getJSONObject(json, "result"), Gift.class);
		// The quoted "12" in the sample is converted into the long field, giving 12L.
		assertEquals(12L, gift.giftId);
		assertEquals("rose", gift.name);
		// Text that is a JSON array, not an object, maps to null.
		assertNull(VLJsonParseUtils.json2Obj("[1]", Gift.class));

		// Elements that are not beans are left out.
		List<Gift> gifts = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(json, "list"), Gift.class);
		// Of the two elements in "list", only {"giftId":3} maps, so the list has one Gift whose
		// giftId is 3.
		assertEquals(1, gifts.size());
		assertEquals(3L, gifts.get(0).giftId);
		// A null source gives an empty list, not null.
		assertEquals(0, VLJsonParseUtils.parseJsonArray2List((String) null, Gift.class).size());
	}
}
