/*
 * Feeds a tabbed pager from a list of labels. SetData appends labels to mList, rebuilds the
 * parallel ids and titles lists from all of mList, then tells the pager the data changed. getCount
 * and getPageTitle read titles, and getItem reads ids. Fragments are built lazily on first request
 * and kept in a map keyed by position.
 */
package com.rensano.android.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.rensano.android.bean.HostLabel;
import com.rensano.android.fragment.HotFragment;
import com.rensano.android.fragment.PublicHostFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HallViewPagerAdapter extends FragmentPagerAdapter{
	
	public List<HostLabel> mList = new ArrayList<HostLabel>();
	/**  
	 * Map类型代替List，保存曾经创建好的fragment
	 */
	private Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
	
	HostLabel currentLabel = null;
	
	private ArrayList<String> titles = new ArrayList<String>();
	private ArrayList<Integer> ids = new ArrayList<Integer>();
	
	public HallViewPagerAdapter(FragmentManager fm){
		super(fm);
	}

	/**
	 * mList is appended to, not replaced, while ids and titles are rebuilt from all of it, so
	 * passing the same two labels twice gives four tabs. Every element must be a HostLabel, or the
	 * cast inside the loop throws ClassCastException.
	 */
	public <HostInfo> void SetData(List<HostInfo> list){
		mList.addAll((List<HostLabel>) list);
		ids.clear();
		titles.clear();
		for (int i = 0; i < mList.size(); i++)
		{
			currentLabel = (HostLabel) mList.get(i);
			int id_INT = currentLabel.getId();
			String tagName = currentLabel.getTagName();
			ids.add(id_INT);
			titles.add(tagName);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return titles.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		//得到对应位置的fragment
		int idTmp = ids.get(position);
		String mCurrentFragmentTmp = idTmp+"";
		// The cache is keyed by position, so once a position has a fragment, later SetData calls
		// do not change which fragment this method returns for it.
		if (!fragments.containsKey(position)) {
			// An id of 999 selects HotFragment; any other id gets a PublicHostFragment built with
			// that id.
			if (mCurrentFragmentTmp.equals("999")){
				HotFragment mCurrentFragment = new HotFragment(Integer.parseInt(mCurrentFragmentTmp));
				fragments.put(position, mCurrentFragment);
			}
			else{
				PublicHostFragment mCurrentFragment = new PublicHostFragment(ids.get(position));
				fragments.put(position, mCurrentFragment);
			}
		}
		return fragments.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

}
