package com.brarario.android.vl;

public interface VLPageFragment$VLPageChangedListener {
    /**
     * Called with the new index after the old page has paused and the new one resumed.
     */
    public void onPageChanged(int page);
}
