/*
 * Puts a fixed gap, in pixels, on the left of every RecyclerView item except the one at position
 * 0, so items sit apart with no leading gap.
 */
package com.galnotec.live.room;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {


    private int spacing;

    public SpaceItemDecoration(int space) {
        spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (itemPosition == 0) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(spacing, 0, 0, 0);
        }
    }
}
