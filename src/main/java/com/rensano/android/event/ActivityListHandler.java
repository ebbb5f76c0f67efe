/*
 * Fills ActivityListActivity's list view with ActivityListBean rows from the answer text; a failed
 * request or null text returns early and leaves the list as it was.
 */
package com.rensano.android.event;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.frame.VLAsyncHandler;
import com.brarario.android.vl.VLListView;

/**
 * The activity list for ActivityListActivity: its ActivityListBean rows (the answer's list, or
 * its "result") fill the screen's list.
 */
class ActivityListHandler extends VLAsyncHandler<String> {
    private final ActivityListActivity activity;

    ActivityListHandler(ActivityListActivity activity, Object holder, int schedulerType) {
        super(holder, schedulerType);
        this.activity = activity;
    }

    @Override
    public void onFinished(String text, Error error) {
        if (error != null || text == null) {
            return;
        }
        try {
            // Text that starts with '[' after trimming is the array itself; otherwise the array is
            // read from the object's "result".
            String list = text.trim().startsWith("[") ? text : JSONObject.parseObject(text).getString("result");
            activity.listView.dataClear();
            // Rows are drawn by ActivityListRowType; the commit then shows them scrolled to the
            // top.
            activity.listView.dataAddListTail(ActivityListRowType.class, JSON.parseArray(list, ActivityListBean.class));
            activity.listView.dataCommit(VLListView.VLListCommitScrollToTop);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
