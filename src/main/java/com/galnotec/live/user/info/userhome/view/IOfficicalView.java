/*
 * Marker view interface that adds no members to IWoboView and only gives the view a distinct type.
 */
package com.galnotec.live.user.info.userhome.view;

import com.galnotec.live.app.view.IWoboView;

public interface IOfficicalView extends IWoboView {

}
