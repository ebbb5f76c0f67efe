/*
 * Declares an empty interface that KSYFloatingWindowView implements.
 */
package com.rensano.ksylib.floating;

public interface IKSYFloatingWindowView {
}
