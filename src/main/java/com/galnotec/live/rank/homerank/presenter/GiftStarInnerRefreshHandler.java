/*
 * Async callback that replaces the rows of a row's inner list adapter with a freshly loaded inner
 * rank list, reporting failure or an empty result through the owning presenter's view. Both fields
 * must be assigned by the creator before the request completes, because onResult dereferences them
 * directly.
 */
package com.galnotec.live.rank.homerank.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.rank.homerank.bean.GiftStarInnerInfo;
import com.galnotec.live.rank.homerank.view.adapter.GiftStarAdapter;

import java.util.List;

class GiftStarInnerRefreshHandler extends VLAsyncHandler<List<GiftStarInnerInfo>> {
    /**
     * Its view field is package-visible in GiftStarPresenter, which is what lets this handler call
     * showError on it.
     */
    GiftStarPresenter presenter;
    /**
     * Its g view must hold a GiftStarInnerAdapter, since onResult casts the adapter to that type.
     */
    GiftStarAdapter.ViewHolder holder;

    protected GiftStarInnerRefreshHandler() {
        super(null, 0);
    }

    @Override
    protected void onResult(boolean success) {
        if(!success) {
            presenter.view.showError(1, getErrorCode(), getErrorMessage());
        } else {
            List<GiftStarInnerInfo> list = (List<GiftStarInnerInfo>) getResult();
            // A successful but empty result reports error code 1 with a fixed message and leaves
            // the adapter's current rows in place.
            if (list.size() == 0) {
                presenter.view.showError(1, 1, "没有数据");
            } else {
                GiftStarAdapter.GiftStarInnerAdapter adapter = (GiftStarAdapter.GiftStarInnerAdapter)holder.g.getAdapter();
                // Clearing before adding makes the adapter hold only the new rows instead of
                // appending them after the old ones.
                adapter.getItems().clear();
                adapter.addItems(list);
            }
        }
    }
}
