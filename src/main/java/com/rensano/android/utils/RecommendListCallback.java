/*
 * A result empties and refills the shared hostList in place, so an adapter over that list shows
 * the new hosts after notifyDataSetChanged; start and errors leave the old hosts shown.
 */
package com.rensano.android.utils;

import com.rensano.android.bean.Host_;
import com.rensano.android.net.interfaces.CallBack4List;

import java.util.List;

/**
 * The recommended hosts for RecommendHostUtils: they replace the shown ones.
 */
class RecommendListCallback implements CallBack4List {
    private final RecommendHostUtils utils;

    RecommendListCallback(RecommendHostUtils utils) {
        this.utils = utils;
    }

    @Override
    public void start() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void result(List<?> list) {
        utils.hostList.clear();
        // The unchecked cast assumes every element is a Host_; a wrong one fails only when read.
        utils.hostList.addAll((List<Host_>) list);
        // With no grid yet, only the list changes; the adapter must be a BaseAdapter.
        if (utils.gridView != null) {
            ((android.widget.BaseAdapter) utils.gridView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void handleErrorMsg(String code, String message) {
    }

    @Override
    public void error(int code) {
    }
}
