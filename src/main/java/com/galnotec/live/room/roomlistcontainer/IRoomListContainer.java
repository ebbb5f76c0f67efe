/*
 * Contract for a room list panel that is filled with titled pages and views and opened at a chosen
 * page.
 */
package com.galnotec.live.room.roomlistcontainer;

import android.view.View;

import com.galnotec.live.room.componentlistbase.IRoomListComponentView;

import java.util.List;

public interface IRoomListContainer extends IRoomListComponentView {
    void showAtPosition(int position);
    void setItemsAndViews(List<String> itemList,final List<View> viewList);
}
