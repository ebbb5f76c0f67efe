/*
 * Holds the single constant FROMID, fixed at "6" for this version.
 */
package com.rensano.android.app;

/****当前版本参数表******/
public class Xiu8Param {
	public static final String FROMID = "6";
}
