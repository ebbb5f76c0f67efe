/*
 * Music selection list view; it adds no members to the list view base.
 */
package com.galnotec.live.music.select.view;

import com.galnotec.live.app.view.IWoboListView;

public interface IMusicSelectView extends IWoboListView {
}
