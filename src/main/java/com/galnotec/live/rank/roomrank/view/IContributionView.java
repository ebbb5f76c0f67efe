/*
 * Contract the contribution fragment uses to drive its list view. It covers pushing first-page and
 * appended rows, ending the refresh and load-more indicators, reporting tab visibility, and
 * registering a listener whose callbacks carry the type set through setType.
 */
package com.galnotec.live.rank.roomrank.view;

import com.galnotec.live.rank.roomrank.bean.ContributionInfo;
import com.galnotec.live.room.rightview.view.IRoomContributionView;

import java.util.List;

public interface IContributionView extends IRoomContributionView
{
    
    void onVisibilityChanged(boolean Visibility);
    
    void finishRefresh();
    
    void finishLoadMore();
    
    void setContributionFirstData(List<ContributionInfo> contributionInfos);
    
    void setContributionMoreData(List<ContributionInfo> contributionInfos);
    
    void setOnScrollAndItemClickListener(OnScrollAndItemClickListener listener);
    
    public void setType(int type);
    
    /**
     * Extends the room-level listener, so an implementation receives item clicks as well as these
     * type-tagged callbacks.
     */
    public static interface OnScrollAndItemClickListener extends RoomOnScrollAndItemClickListener
    {
        void onRefresh(int type);
        
        void onLoadMore(int type);
        
        void onTabVisible(int type);
    }
    
}
