/*
 * Bean with no fields or methods beyond those of WboBean.
 */
package com.galnotec.live.game.bean;

import com.galnotec.live.app.WboBean;

public class RoomGameBean extends WboBean {
}
