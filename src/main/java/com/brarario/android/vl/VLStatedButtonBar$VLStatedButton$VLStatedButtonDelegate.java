package com.brarario.android.vl;

import android.view.LayoutInflater;

/**
 * Builds a button's content once, then restyles it whenever state or userState changes.
 */
public interface VLStatedButtonBar$VLStatedButton$VLStatedButtonDelegate {
	public void onStatedButtonCreated(VLStatedButtonBar$VLStatedButton sender, LayoutInflater inflater);
	public void onStatedButtonChanged(VLStatedButtonBar$VLStatedButton sender, VLStatedButtonBar$VLStatedButton$VLButtonState state, int userState);
}
