/*
 * Receives a charm value to show, as a long.
 */
package com.galnotec.live.room.view;

public interface ICharmValView {
    void setValue(long charmValue);
}
