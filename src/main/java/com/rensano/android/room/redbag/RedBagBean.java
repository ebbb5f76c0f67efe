/*
 * Serializable red-bag message held in RoomModel's red-bag list. RedBagDialog shows nick and
 * redBagType, claims the bag with actId and awdCode, and counts 15 seconds from time in
 * milliseconds.
 */
package com.rensano.android.room.redbag;

import com.rensano.android.room.headlinearea.RebBagAwardMsg;

import java.io.Serializable;
import java.util.List;

public class RedBagBean implements Serializable {
	
	private static final long serialVersionUID = 1L;

	public int msgCode;
	
	public String rid;
	
	public String uid;
	
	public String fc;
	
	public String nick;
	
	public String actType;
	
	public String actRedBag;
	
	public String awardType;
	
	public String awdCode;
	
	public String redBagType;
	
	public long time;
	
	public List<RebBagAwardMsg> awardMsg;
	
	public int actId;
}
