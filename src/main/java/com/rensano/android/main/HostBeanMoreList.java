/*
 * Static cache of host lists, one for each category constant, handed back in pages. saveList
 * stores a copy of a list and its size under a category, and getMoreList later returns a slice
 * from an offset, so callers can page through data fetched earlier. All state is static and shared
 * by every caller, and each saveList replaces that category's whole list.
 */
package com.rensano.android.main;

import com.rensano.android.attention.HostBean;

import java.util.ArrayList;
import java.util.List;

public class HostBeanMoreList {

	/**
	 * Category keys for both methods; any other value is ignored by saveList and gives an empty
	 * page from getMoreList.
	 */
	public static final int HOT = 0;
	public static final int GODDESS = 1;
	public static final int VOICE = 2;
	public static final int DANCE = 3;
	public static final int FRESHNESS = 4;
	public static final int CAIYI = 5;
	public static final int XINREN = 6;
	/**
	 * Page sizes, not categories.
	 */
	public static final int TWENTY = 20;
	public static final int THIRTY = 30;

	private static List<HostBean> hotList;
	private static List<HostBean> goddessList;
	private static List<HostBean> voiceList;
	private static List<HostBean> danceList;
	private static List<HostBean> freshnessList;
	private static List<HostBean> caiyiList;
	private static List<HostBean> xinrenList;

	/**
	 * Sizes recorded at save time; getMoreList uses them as the list bounds.
	 */
	private static int hotCount = 0;
	private static int goddessCount = 0;
	private static int voiceCount = 0;
	private static int danceCount = 0;
	private static int freshnessCount = 0;
	private static int caiyiCount = 0;
	private static int xinrenCount = 0;

	public static List<HostBean> getMoreList(int offset, int limit, int type) {
		List<HostBean> temp = new ArrayList<HostBean>();
		List<HostBean> list = new ArrayList<HostBean>();
		int count = 0;
		switch (type) {
		case HOT:
			list = hotList;
			count = hotCount;
			break;
		case GODDESS:
			list = goddessList;
			count = goddessCount;
			break;
		case VOICE:
			list = voiceList;
			count = voiceCount;
			break;
		case DANCE:
			list = danceList;
			count = danceCount;
			break;
		case FRESHNESS:
			list = freshnessList;
			count = freshnessCount;
			break;
		case CAIYI:
			list = caiyiList;
			count = caiyiCount;
			break;
		case XINREN:
			list = xinrenList;
			count = xinrenCount;
			break;
		}
		// A category never saved, or an offset at or past the end, gives an empty mutable list and
		// never null.
		if (list == null || count <= offset) {
			return temp;
		}
		int realCount = count - offset;
		// Shrinks the page to what is left: count 45, offset 30 and limit 30 give realCount 15 and
		// return items 30 to 44.
		if (realCount < limit) {
			limit = realCount;
		}
		for (int i = offset; i < offset + limit; i++) {
			temp.add(list.get(i));
		}
		return temp;
	}

	public static void saveList(List<HostBean> list, int type) {
		switch (type) {
		case HOT:
			// Copies into a new list, so later adds or removals on the caller's list do not change
			// the cache.
			hotList = new ArrayList<HostBean>();
			hotList.addAll(list);
			hotCount = list.size();
			break;
		case GODDESS:
			goddessList = new ArrayList<HostBean>();
			goddessList.addAll(list);
			goddessCount = list.size();

			break;
		case VOICE:
			voiceList = new ArrayList<HostBean>();
			voiceList.addAll(list);
			voiceCount = list.size();

			break;
		case DANCE:
			danceList = new ArrayList<HostBean>();
			danceList.addAll(list);
			danceCount = list.size();

			break;
		case FRESHNESS:
			freshnessList = new ArrayList<HostBean>();
			freshnessList.addAll(list);
			freshnessCount = list.size();

			break;
		case CAIYI:
			caiyiList = new ArrayList<HostBean>();
			caiyiList.addAll(list);
			caiyiCount = list.size();

			break;
		case XINREN:
			xinrenList = new ArrayList<HostBean>();
			xinrenList.addAll(list);
			xinrenCount = list.size();

			break;
		}
	}
}
