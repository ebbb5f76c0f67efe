/*
 * Turns single taps on RecyclerView rows into item-click callbacks without taking over touch
 * handling. The RecyclerView passes each touch to onInterceptTouchEvent, which feeds it to a
 * GestureDetector. When the detector reports a finished single tap over a child, the child is
 * marked pressed and reported with its adapter position.
 */
package com.galnotec.live.room;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion);
    }

    private OnItemClickListener itemClickListener;

    GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });

    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View childView = rv.findChildViewUnder(e.getX(), e.getY());

        // The detector returns true only for the event that completes a single tap, because
        // onSingleTapUp is the only callback that returns true. Events over empty space, or with
        // no listener set, are stopped before they reach the detector.
        if (childView != null && itemClickListener != null && gestureDetector.onTouchEvent(e)) {
            childView.setPressed(true);
            itemClickListener.onItemClick(childView, rv.getChildAdapterPosition(childView));
        }
        // Returning false leaves scrolling and the children's own clicks to the RecyclerView, so
        // onTouchEvent below is never called.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
