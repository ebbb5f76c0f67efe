/*
 * Serializable record for one activity entry; state 0, 1 or 2 selects one of the three status
 * labels in ActivityListRowType.
 */
package com.rensano.android.event;

import java.io.Serializable;

public class ActivityListBean implements Serializable{
	private static final long serialVersionUID = 1L;
	public int id;
	public String img;
	public String name;
	public String endTime;
	public String startTime;
	public int state; //0未开始,1进行中,2已结束
	public String url;
	public int timeLimit;
}
