/*
 * Base fragment that reports page start and end to both analytics libraries on resume and pause,
 * and forwards custom events to them. The page name is the runtime class's simple name, so each
 * subclass appears as its own page.
 */
package com.rensano.android.ui.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.umeng.analytics.MobclickAgent;
import com.rensano.android.ui.interfaces.Base4Tj;

public abstract class BaseFragment extends Fragment implements Base4Tj {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void endPageStatistics() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        StatService.onPageEnd(getActivity(), this.getClass().getSimpleName());
    }

    private void startPageStatistics() {
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        StatService.onPageStart(getActivity(), this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        startPageStatistics();
    }

    @Override
    public void onPause() {
        super.onPause();
        endPageStatistics();
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (getView() != null) {
            // Menu visibility doubles as view visibility: a fragment not marked menu-visible has
            // its view set to GONE, and before the view exists nothing changes.
            getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onEvent(Context context, String eventId, String evetName) {
        MobclickAgent.onEvent(context, eventId, evetName);
        StatService.onEvent(context, eventId, evetName);
    }
}
