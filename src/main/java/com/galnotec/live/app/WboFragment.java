/*
 * The base fragment. It sends errors and toasts to its host when the host is a WboActivity, and
 * records page start and end with Umeng under the inherited pageName.
 */
package com.galnotec.live.app;

import com.android.frame.VLFragment;
import com.umeng.analytics.MobclickAgent;
import com.galnotec.live.utils.WboToastUtils;

public class WboFragment extends VLFragment {
    protected void showError(int errorCode, String message) {
        // Hosts that are not a WboActivity get no error message at all.
        if (getActivity() instanceof WboActivity) {
            ((WboActivity) getActivity()).handleServerError(errorCode, message);//错误提示吐出
        }
    }

    @Override
    public void showToast(String errMsg) {
        if (getActivity() instanceof WboActivity) {
            ((WboActivity)getActivity()).showToast(errMsg);
        }
    }
    @Override
    public void onPause() {
        // The toast is cancelled before the page end is recorded, in step with onResume's
        // onPageStart, so each visit is recorded as one start and one end.
        WboToastUtils.cancel();
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }
}
