package com.brarario.android.vl;

/**
 * Created fires after the bar is cleared, to add buttons; Changed fires on each new selection.
 */
public interface VLStatedButtonBar$VLStatedButtonBarDelegate {
        public void onStatedButtonBarCreated(VLStatedButtonBar sender);
        public void onStatedButtonBarChanged(VLStatedButtonBar sender, int checkedIndex);
    }
