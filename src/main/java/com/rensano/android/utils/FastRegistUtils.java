/*
 * Starts an update check by giving a new UpdateCallback to a new UpdateEngine and calling its
 * getUpdateFlag with the context.
 */
package com.rensano.android.utils;

import android.content.Context;

import com.rensano.android.engine.UpdateEngine;

public class FastRegistUtils {
	public static void checkVersion(Context context) {
		UpdateCallback callback = new UpdateCallback();
		UpdateEngine engine = new UpdateEngine(callback);
		engine.getUpdateFlag(context);
	}
}
