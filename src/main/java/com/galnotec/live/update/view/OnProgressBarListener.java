/*
 * Declares an empty listener interface with no methods to implement.
 */
package com.galnotec.live.update.view;

public interface OnProgressBarListener {
}
