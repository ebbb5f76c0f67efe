package com.rensano.android.main.event;

import java.io.Serializable;

/**
 * One activity entry. EventAdapter parses startTime and endTime as yyyy-MM-dd strings.
 */
public class ActivityListBean implements Serializable{
	

	private static final long serialVersionUID = 1L;
	public int id;//        int 活动类别id
	public String title;//        string 活动标题
	public String img;//        string 活动移动端图片
	public String content;//        string 活动移动端说明
	public String url;//        string 移动端相关链接
	public int typeId;//        int 活动类别id
	public String typeName;//        string 活动类别名称
	public String startTime;//        string 活动开始时间
	public String endTime;//        string 活动结束时间
}
