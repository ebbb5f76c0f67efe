/*
 * Builds the tab set for the contribution ranking. It creates four ContributionFragments, one for
 * the current session and one each for the daily, weekly and monthly boards. Their titles and rank
 * types are kept in three lists filled in the same order.
 */
package com.galnotec.live.rank.roomrank.view;

import com.galnotec.live.app.WboFragment;

import java.util.ArrayList;
import java.util.List;

//贡献榜fragment工厂
public class ContributionFragementFactory implements FragementFactory
{
    @Override
    public RoomRankActivity.FragmentData createFragmentData(int type)
    {
        RoomRankActivity.FragmentData data = new RoomRankActivity.FragmentData();
        List<WboFragment> fragments = new ArrayList<WboFragment>();
        List<String> titlesList = new ArrayList<String>();
        List<Integer> rankTypes = new ArrayList<Integer>();
        
        titlesList.add("本场");
        //本场
        fragments.add(ContributionFragment.newInstance(0));
        rankTypes.add(0);
        
        //日，周，月
        titlesList.add("日榜");
        titlesList.add("周榜");
        titlesList.add("月榜");
        // Each fragment gets the same rank type that is stored at its index in rankTypes, so
        // positions 1 to 3 pair the day, week and month titles with types 1, 7 and 30.
        fragments.add(ContributionFragment.newInstance(1));
        fragments.add(ContributionFragment.newInstance(7));
        fragments.add(ContributionFragment.newInstance(30));
        rankTypes.add(1);
        rankTypes.add(7);
        rankTypes.add(30);
        
        data.fragments = fragments;
        data.titles = titlesList;
        data.rankTypes = rankTypes;
        return data;
    }
}
