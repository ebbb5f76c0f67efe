/*
 * Exchange dialog contract whose listener receives the entered amount text and the direction type.
 */
package com.galnotec.live.game.view;

public interface IGameExchangeDialog extends IDialogView {
	public interface GameExchangeListener {
		void onExchange(String amount, int type);
	}

}
