/*
 * Loads a paged lovers ranking and feeds it to the view, replacing the data on the first page and
 * appending on later pages. The view's data type is mapped once in the constructor to a rank type,
 * and each request uses that value. Unlike GiftStarPresenter, a failed next page does not roll the
 * page counter back.
 */
package com.galnotec.live.rank.homerank.presenter;

import android.content.Context;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.rank.homerank.bean.LoversInfo;
import com.galnotec.live.rank.homerank.model.ILoversModel;
import com.galnotec.live.rank.homerank.model.LoversModel;
import com.galnotec.live.rank.homerank.view.ILoversView;
import com.galnotec.live.user.info.userhome.presenter.UserPresenter;

import java.util.List;

public class LoversPresenter extends Presenter {
    private ILoversView view;
    private ILoversModel model;
    private int rankType;
    /**
     * One-based page counter, reset by loadFirstPage and advanced by loadNextPage.
     */
    private int page = 1;
    
    public LoversPresenter(ILoversView view) {
        this.view = view;
        this.model = new LoversModel();
        rankType = this.view.getDataType();
        // Data types 0 through 3 become rank types 1 through 4 (for example 2 becomes 3), and any
        // other value is kept as read.
        if(rankType == 0) {
            rankType = 1;
        } else if(rankType == 1) {
            rankType = 2;
        } else if(rankType == 2) {
            rankType = 3;
        } else if(rankType == 3) {
            rankType = 4;
        }
    }
    
    @Override
    public void unregisterMessages() {
        loadFirstPage();
    }
    
    public void loadFirstPage() {
        page = 1;
        view.showEmptyState(0);
        model.getLoversRank(rankType, page, new VLAsyncHandler<List<LoversInfo>>(null, 0) {
            @Override
            protected void onResult(boolean success) {
                view.finishRefresh();
                if(!success) {
                    // Failure shows state 1, while a successful but empty or null list shows state
                    // 2, so the view can tell the two apart.
                    view.showEmptyState(1);
                } else {
                    List<LoversInfo> list = (List<LoversInfo>) getResult();
                    if (list != null && list.size() != 0) {
                        view.hideEmptyView();
                        view.setData(list);
                    } else {
                        view.showEmptyState(2);
                    }
                }
            }
        });
    }
    
    public void loadNextPage() {
        // The counter is not decremented on failure, so after page 2 fails the next call asks for
        // page 3.
        page++;
        view.showEmptyState(0);
         model.getLoversRank(rankType, page, new VLAsyncHandler<List<LoversInfo>>(null, 0) {
             @Override
             protected void onResult(boolean success) {
                 view.finishLoadMore();
                 if(!success) {
                     view.hideEmptyView();
                 } else {
                     List<LoversInfo> list = (List<LoversInfo>) getResult();
                     // An empty or null later page only hides the empty view and leaves the data
                     // already shown as it is.
                     if (list != null && list.size() != 0) {
                         view.hideEmptyView();
                         view.appendData(list);
                     } else {
                         view.hideEmptyView();
                     }
                 }
             }
         });
    }

    public void openUserHome(Context context, long uid) {
        UserPresenter.start(context, uid);
    }
}
