/*
 * Empty final class that declares no constants, fields or methods.
 */
package com.galnotec.live.constants;

public final class AppConstants {
}
