/*
 * Declares an empty public class with no fields or methods.
 */
package com.galnotec.live.expressing;

public class MuiltTextStyleUtils {
}
