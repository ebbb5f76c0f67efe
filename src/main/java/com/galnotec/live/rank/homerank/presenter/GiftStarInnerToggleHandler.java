/*
 * Async callback that, once an inner rank list loads, flips the visibility of two views in a list
 * row and refills the row's inner adapter with the new rows. Errors and empty results go to the
 * presenter's view instead, and in those cases neither view changes visibility. The presenter and
 * holder fields must be set before the result arrives.
 */
package com.galnotec.live.rank.homerank.presenter;

import android.view.View;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.rank.homerank.bean.GiftStarInnerInfo;
import com.galnotec.live.rank.homerank.view.adapter.GiftStarAdapter;

import java.util.List;

class GiftStarInnerToggleHandler extends VLAsyncHandler<List<GiftStarInnerInfo>> {
    /**
     * Must be set before the result arrives; only its view is used, to report errors.
     */
    GiftStarPresenter presenter;
    /**
     * Its g view must hold a GiftStarInnerAdapter, and both g and a are toggled on success.
     */
    GiftStarAdapter.ViewHolder holder;

    protected GiftStarInnerToggleHandler() {
        super(null, 0);
    }

    @Override
    protected void onResult(boolean success) {
        if(!success) {
            presenter.view.showError(1, getErrorCode(), getErrorMessage());
        } else {
            List<GiftStarInnerInfo> list = (List<GiftStarInnerInfo>) getResult();
            if(list.size() == 0) {
                // Empty results leave both visibilities and the adapter rows unchanged.
                presenter.view.showError(1, 1, "没有数据");
            } else {
                GiftStarAdapter.GiftStarInnerAdapter adapter = (GiftStarAdapter.GiftStarInnerAdapter)holder.g.getAdapter();
                // g and a are flipped independently, each between VISIBLE and GONE; for example g
                // VISIBLE with a GONE becomes g GONE with a VISIBLE, and an INVISIBLE view becomes
                // VISIBLE.
                int currentVisibility = holder.g.getVisibility();
                holder.g.setVisibility(currentVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                currentVisibility = holder.a.getVisibility();
                holder.a.setVisibility(currentVisibility == View.VISIBLE ? View.GONE : View.VISIBLE);
                // The rows are replaced rather than appended, so repeated toggles never accumulate
                // duplicates.
                adapter.getItems().clear();
                adapter.addItems(list);
            }
        }
    }
}
