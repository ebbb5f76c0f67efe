/*
 * Empty marker interface implemented by the tab strip and pager container view.
 */
package com.galnotec.live.room.rightview.view;

public interface INavigationViewPager {

}
