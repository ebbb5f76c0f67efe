/*
 * Holds one charge option (an xiubi amount, its money price and a selection flag) plus the shared
 * static list of options that ChargeModel caches.
 */
package com.galnotec.live.charge.model;

import com.galnotec.live.app.WboBean;

import java.util.ArrayList;
import java.util.List;

//充值列表数据项
public class ChargeValueList extends WboBean {

	/**
	 * Starts empty, which makes ChargeModel fetch from the server; getList hands out this same
	 * reference, so items and their isSelect flags persist between calls until setList replaces
	 * it.
	 */
	private static List<ChargeValueList> mList = new ArrayList<ChargeValueList>();

	private long xiubi; //修币
	private long momey; //人民币
	private boolean isSelect = false;

    public static List<ChargeValueList> getList() {
        return mList;
    }
    public static void setList(List<ChargeValueList> list) {
        mList = list;
    }

	public long getMoney()
	{
		return momey;
	}
	public void setMoney(long money)
	{
		this.momey = money;
	}
	
	public long getXiubi()
	{
		return xiubi;
	}
	public void setXiubi(long xiubi)
	{
		this.xiubi = xiubi;
	}
	
	public void setIsSelect(boolean select)
	{
		this.isSelect = select;
	}
	public boolean getIsSelect()
	{
		return this.isSelect;
	}
}
