/*
 * Callback for the bottom bar's send, bag, number and close actions.
 */
package com.galnotec.live.gift.view;

public interface IGiftBottomBar{
		public interface OnGiftBottomActionListener {
			public void onSendClick();

			public void onBagClick();

			public void onNumberClick();
			
			public void onCloseClick();
		}

}
