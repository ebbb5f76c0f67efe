/*
 * Contract for building a ranking screen's tab fragments, titles and rank types.
 */
package com.galnotec.live.rank.roomrank.view;

//榜单的工厂接口
public interface FragementFactory
{
    RoomRankActivity.FragmentData createFragmentData(int type);
}
