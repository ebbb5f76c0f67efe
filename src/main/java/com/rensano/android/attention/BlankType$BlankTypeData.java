package com.rensano.android.attention;

/**
 * Holds no fields; it only marks a blank row.
 */
public class BlankType$BlankTypeData {

	}
