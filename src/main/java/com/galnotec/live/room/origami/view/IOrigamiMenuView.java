/*
 * Declares the callback a crane menu uses to report a chosen send count.
 */
package com.galnotec.live.room.origami.view;

public interface IOrigamiMenuView {
    public interface IOrigamiMenuActionListener {
        public void onActionSelected(int nums);
    }
}
