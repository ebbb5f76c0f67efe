/*
 * Deprecated two-page pager: page 0 is the empty page with a close button, page 1 the vertical
 * watch page, and the fragment opens on page 1. Each page fragment is created once and cached in a
 * field. The drawer layout is locked closed while page 0 is selected, and any pager scroll hides
 * the watch page's keyboard.
 */
package com.galnotec.live.room.content.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotec.live.room.RoomBaseFragment;
import com.galnotec.live.room.rightview.view.INavigationViewPager;
import com.galnotec.live.room.watch.content.view.RoomWatchFragment;
import com.galnotec.live.room.watch.content.view.RoomWatchVerticalFragment;
import com.rensano.android.activity.R;

@Deprecated
public class RoomFragment extends RoomBaseFragment {

    private ViewPager viewPager;
    private RoomEmptyFragment emptyFragment;
    /**
     * Typed as RoomWatchFragment but filled with a RoomWatchVerticalFragment instance.
     */
    private RoomWatchFragment watchFragment;
    private INavigationViewPager navigationList;
    private DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_room, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewPager = findView(R.id.verticalviewpager);
        navigationList = findView(R.id.include_list);
        drawerLayout = findView(R.id.rightcontaier);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Stays null for positions other than 0 and 1, which a count of 2 keeps the pager
                // from requesting.
                RoomBaseFragment fragment = null;
                if (position == 0) {
                    if(emptyFragment == null){
                        emptyFragment = RoomEmptyFragment.newInstance();
                    }
                    fragment = emptyFragment;
                } else if (position == 1) {
                    if(watchFragment == null){
                        watchFragment = RoomWatchVerticalFragment.newInstance();
                    }
                    fragment = watchFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll callback, so the keyboard hides as soon as a page drag
                // starts.
                watchFragment.hideKeyboard();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    // Locking the drawer closed on the empty page keeps swipes from opening it
                    // there; any other page unlocks it.
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                } else {
                    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                }
            }
        });
        // Passing false skips the scroll animation, so the watch page shows at once with the empty
        // page reachable by paging back.
        viewPager.setCurrentItem(1, false);
    }
}
