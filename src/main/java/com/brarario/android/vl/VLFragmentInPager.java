package com.brarario.android.vl;

import com.android.frame.VLApplication;
import com.android.frame.VLFragment;
import com.android.frame.VLResHandler;

/**
 * A fragment shown as one page of a VLPageFragment (setPages); it broadcasts the app's messages.
 */
public class VLFragmentInPager extends VLFragment {

    public void broadcastMessage(int message, Object object, VLResHandler callback) {
        VLApplication.getInstance().broadcastMessage(message, object, callback);
    }
}
