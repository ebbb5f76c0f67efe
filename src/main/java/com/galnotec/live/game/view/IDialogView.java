/*
 * Minimal dialog contract: show, dismiss, and check whether it is visible.
 */
package com.galnotec.live.game.view;

public interface IDialogView {

	public void show();

	public void dismiss();

	public boolean isShowing();

}
