/*
 * Empty class with no fields or methods; it holds no cache keys.
 */
package com.galnotec.live.constants;

public class CacheKeyConstants {
}
