/*
 * Builds an intent for the same activity class as utils.activity, adds the host at the clicked
 * position as "host", starts it, then calls setRecommendHostGone.
 */
package com.rensano.android.utils;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A click on a recommended host: the room screen shows that host's room.
 */
class RecommendItemClickListener implements AdapterView.OnItemClickListener {
    private final RecommendHostUtils utils;

    RecommendItemClickListener(RecommendHostUtils utils) {
        this.utils = utils;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getClass() reopens the current screen's own type rather than a fixed one.
        Intent intent = new Intent(utils.activity, utils.activity.getClass());
        intent.putExtra("host", utils.hostList.get(position));
        utils.activity.startActivity(intent);
        utils.setRecommendHostGone();
    }
}
