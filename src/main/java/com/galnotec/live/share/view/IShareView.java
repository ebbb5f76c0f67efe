/*
 * Defines a share panel that can be shown or dismissed and that reports either a chosen platform
 * code or a cancellation to one listener.
 */
package com.galnotec.live.share.view;

public interface IShareView {
	public void showPlain();

	public void dismiss2();

	public void setShareRoomListener(
			IShareView.ShareRoomListener shareRoomListener);

	interface ShareListener {
		public void onShare(int platform);
		
	}
	
	interface ShareRoomListener extends ShareListener{
		public void onCancel();
	}
	
}
