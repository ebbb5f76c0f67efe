/*
 * Calls getPaperCraneNum on a new GetPaperCraneEngine, which reports to a new PaperCraneCallback,
 * always passing "6" as the second argument.
 */
package com.rensano.android.utils;

import com.rensano.android.engine.GetPaperCraneEngine;

public class GetPagerCraneUtils {
	public static void getPaperCrane(String xiuCode) {
		PaperCraneCallback callback = new PaperCraneCallback();
		GetPaperCraneEngine engine = new GetPaperCraneEngine(callback);
		engine.getPaperCraneNum(xiuCode, "6");
	}
}
