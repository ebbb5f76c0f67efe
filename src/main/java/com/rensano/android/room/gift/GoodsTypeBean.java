/*
 * Holds a gift category's display name and the key GiftModel stores its gifts under.
 */
package com.rensano.android.room.gift;

import java.io.Serializable;

public class GoodsTypeBean implements Serializable{
	
	public GoodsTypeBean() {
		
	}
	
	public GoodsTypeBean(String name) {
		this.typeName = name;
	}

	private static final long serialVersionUID = 1L;
	/**
	 * typeName :  商品分类名称
	 */
	public String typeName;
	public String typeKey;
}
