package com.brarario.android.vl;

/**
 * Visual state of a button; the bar itself only sets StateNormal and StateChecked.
 */
public enum VLStatedButtonBar$VLStatedButton$VLButtonState {
	    StateNormal,
	    StateHoverd,
	    StatePressed,
	    StateChecked,
	}
