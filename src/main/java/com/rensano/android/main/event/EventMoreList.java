/*
 * Static page cache for the event list: saveList keeps a copy, and getMoreList returns up to nums
 * items from start.
 */
package com.rensano.android.main.event;

import java.util.ArrayList;
import java.util.List;

public class EventMoreList
{

	public static final int FIVE = 5;
	private static List<ActivityListBean> cachedList;
	private static int cachedCount;

	public static List<ActivityListBean> getMoreList(int start, int nums)
	{
		List<ActivityListBean> tempList = new ArrayList<ActivityListBean>();
		
		if (cachedList != null && cachedCount > start)
		{
			// For example 12 cached, start 10, nums 5: remaining is 2, so items 10 and 11; a start
			// at or past the end gives an empty list.
			int remaining = cachedCount - start;
			int count = remaining < nums ? remaining : nums;

			for (int index = start; index < (start + count); index++)
			{
				tempList.add(cachedList.get(index));
			}
		}

		return tempList;

	}

	public static void saveList(List<ActivityListBean> list)
	{
		cachedList = new ArrayList<ActivityListBean>();
		cachedList.addAll(list);
		cachedCount = list.size();
	}

}
