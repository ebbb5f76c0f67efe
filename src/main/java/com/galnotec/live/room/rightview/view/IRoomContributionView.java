/*
 * Callbacks for a contribution list view: data loaded, tab selected, and a user-row click by user
 * id.
 */
package com.galnotec.live.room.rightview.view;

public interface IRoomContributionView {
    void onDataLoaded();

    void onTabSelected(int currentItem);

    interface RoomOnScrollAndItemClickListener {
        void onItemClick(long userId);
    }

}
