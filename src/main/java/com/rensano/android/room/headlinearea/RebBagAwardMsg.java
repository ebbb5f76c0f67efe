package com.rensano.android.room.headlinearea;

import java.io.Serializable;

/**
 * @ClassName: RebBagAwardMsg 
 * @Description: 中奖消息类，包含xiubi和tLx
 */
public class RebBagAwardMsg implements Serializable{

	/**
	   * @Fields serialVersionUID : 对象序列化的序列编号
	   */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fields are public and serialized with a fixed serialVersionUID, so renaming them changes the
	 * serialized form.
	 */
	public String xiubi;
	public String tLx;
}
