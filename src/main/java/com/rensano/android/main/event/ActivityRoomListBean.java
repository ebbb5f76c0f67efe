/*
 * Room activity entry parsed from the server: an icon image and a web page link.
 */
package com.rensano.android.main.event;

import java.io.Serializable;

public class ActivityRoomListBean  implements Serializable{
	
	 public String icoUrl;//        string 房间内小喇叭上图标
	 public String webUrl;//        string 房间内小喇叭点击跳转详情页

	private static final long serialVersionUID = -4575713974837599831L;

}
