/*
 * Holds only an empty nested permission class with no members.
 */
package com.rensano.android.activity;

public final class Manifest {
	
	public static final class permission{
    }
}
