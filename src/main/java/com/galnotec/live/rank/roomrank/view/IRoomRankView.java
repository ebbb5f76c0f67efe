/*
 * Contract for the room ranking screen. Callers read the room, anchor and room-name identifiers
 * and the current rank type from it. They push guard and contribution lists, either replacing or
 * appending, and also drive tab selection, pull toggling, messages and the guard purchase dialogs.
 */
package com.galnotec.live.rank.roomrank.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.rank.roomrank.bean.ContributionInfo;
import com.galnotec.live.rank.roomrank.bean.GuarderInfo;

import java.util.List;

public interface IRoomRankView extends IWoboView
{
    long getRoomId();
    
    void updateRank(int rankType, int tabIndex);
    
    void setGuardList(List<GuarderInfo> guardList);
    
    void setContributionList(List<ContributionInfo> contributionList, int rankType);
    
    void setPullEnabled(boolean IspullEnabled);
    
    long getAnchorId();
    
    void appendGuardList(List<GuarderInfo> guardList);
    
    /**
     * Appends to the rows for rankType, where setContributionList replaces them.
     */
    void appendContributionList(List<ContributionInfo> conList, int rankType);
    
    void showMessage(String message);
    
    void setRankType(int rankType);
    
    int getRankType();
    
    void setTabIndex(int tabIndex);
    
    void selectTab(int index);
    
    /**
     * 点击守护榜单弹窗徽章
     */
    void showBugGuardDialogFromGuard(long preANchorId, long guardId);
    
    /**
     * 点击守护榜单列表的条目来弹窗购买守护
     */
    void showBugGuardDialogFromGuardItem(long roomId, long userId);
    
    String getRoomName();
}
