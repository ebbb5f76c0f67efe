/*
 * Describes one kind of ListView row for VLAdapter. It gives the layout to inflate for each view
 * type, wraps an inflated view in a holder, and fills that holder from a data item. VLAdapter asks
 * for the view type first. It calls createView and setViewTag only when it has no recycled row,
 * and it calls bindData every time a row is shown.
 */
package com.galnotec.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItem<T> {
    private Context context;

    public abstract int getItemLayout(int viewType);

    public abstract BaseHolder createHolder(View view, int viewType);
    public abstract void bindData(T data, BaseHolder holder, int viewType);

	public BaseItem(Context context) {
		this.context = context;
	}

    /**
     * Every value that getItemViewType returns must be below this count. The defaults give one
     * type, numbered 0.
     */
    public int getViewTypeCount() {
        return 1;
    }

    public int getItemViewType(T data, int position) {
        return 0;
    }

    public View createView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(getItemLayout(viewType), parent, false);
    }

    /**
     * The holder is stored as the view's tag, and VLAdapter reads it back from the tag when the
     * view is recycled.
     */
    public void setViewTag(View view, int viewType) {
        view.setTag(createHolder(view, viewType));
    }

    public Context getContext() {
        return context;
    }

    abstract public class BaseHolder {
        public BaseHolder(View view) {

        }
    }
}
