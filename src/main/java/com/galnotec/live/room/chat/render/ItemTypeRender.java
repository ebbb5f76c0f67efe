/*
 * Adapter contract: getItemView supplies the row, then each getView calls bindData, then
 * setRenderListener.
 */
package com.galnotec.live.room.chat.render;

import android.view.View;

import com.galnotec.live.room.chat.render.listener.IRenderListener;

public interface ItemTypeRender {

    void bindData(int position);

    void setRenderListener(IRenderListener listener);

    View getItemView();
}
