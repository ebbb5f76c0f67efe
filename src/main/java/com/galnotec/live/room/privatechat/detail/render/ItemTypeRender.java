/*
 * Contract for a row render: it supplies its view, initialises it once and is then bound to a
 * position on each display.
 */
package com.galnotec.live.room.privatechat.detail.render;

import android.view.View;

public interface ItemTypeRender {

	public void initViews();

	public void bind(int position);

	public View getItemView();

}
