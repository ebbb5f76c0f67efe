/*
 * Contract for the mud panel: callers set the hint name, target user and click listener, then show
 * or hide it.
 */
package com.galnotec.live.room.mud.view;

public interface IMudView {

	public interface IMudClickListener {
		public void onMudClick(int mudId, long targetUserId);
	}

	public void setHintName(String name);

	public void setTargetUserId(long userId);

	public void setClickListener(IMudClickListener listener);

	public void show();

	public void hide();

	public void dismiss2();
}
