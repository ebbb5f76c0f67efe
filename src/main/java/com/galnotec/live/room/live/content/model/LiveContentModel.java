/*
 * Supplies one shared LiveContentModel, created by a holder class the first time getInstance is
 * called.
 */
package com.galnotec.live.room.live.content.model;

import com.galnotec.live.room.content.model.RoomContentModel;

public class LiveContentModel extends RoomContentModel {

	public static LiveContentModel getInstance() {
		return Holder.instance;
	}

	private static final class Holder {
		public static LiveContentModel instance = new LiveContentModel();
	}


}
