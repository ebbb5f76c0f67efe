/*
 * Drives the GH index screen by asking IGHIndexModel for pages of a GH detail and pushing the
 * results to IGHIndexView. refresh restarts paging at page 1, and loadMore asks for the page after
 * the last one that arrived; both share pageIndex. start opens GHIndexActivity, and enterRoom
 * hands a chosen host to RoomPresenter.
 */
package com.galnotec.live.main.ghindex.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.ghindex.model.GHIndexModel;
import com.galnotec.live.main.ghindex.model.IGHIndexModel;
import com.galnotec.live.main.ghindex.view.GHIndexActivity;
import com.galnotec.live.main.ghindex.view.IGHIndexView;
import com.galnotec.live.main.hot.bean.GHBean;
import com.galnotec.live.room.watch.presenter.RoomPresenter;

public class GHIndexPresenter extends Presenter {

    private IGHIndexView view;
    private IGHIndexModel model;

    /**
     * Next page to request. refresh sends 1 and moves it to 2 on success, and a later loadMore
     * sends 2 and moves it to 3. A failed or null response leaves it unchanged, so the next
     * loadMore asks for the same page again.
     */
    private int pageIndex = 1;

    public GHIndexPresenter(IGHIndexView view) {
        this.view = view;
        this.model = new GHIndexModel();
    }

    public void refresh(long familyId) {
        pageIndex = 1;
        model.getGhDetail(familyId, pageIndex, new VLAsyncHandler<GHBean>(this, 0) {
            @Override
            protected void handleResult(boolean useronly) {
                if (useronly) {
                    GHBean bean = getItem();
                    // A null bean is handled as its own view state rather than as a failure, and
                    // pageIndex is not advanced.
                    if (bean == null) {
                        view.showState(2);
                    } else {
                        view.dismissDialog();
                        view.showError();
                        // Only refresh fills the header with the GH detail; loadMore just updates
                        // the list.
                        view.showGhDetail(bean);
                        view.appendItems(bean.getBroadList());
                        pageIndex++;
                    }
                } else {
                    view.showError();
                    view.showErrorMessage(1, getFailureDetail(), getFailureMessage());
                }
            }
        });
    }

    public void loadMore(long familyId) {
        model.getGhDetail(familyId, pageIndex, new VLAsyncHandler<GHBean>(this, 0) {
            @Override
            protected void handleResult(boolean useronly) {
                if (useronly) {
                    GHBean bean = getItem();
                    if (bean == null) {
                        view.showState(2);
                    } else {
                        view.dismissDialog();
                        view.showEmpty();
                        view.refreshItems(bean.getBroadList());
                        pageIndex++;
                    }
                } else {
                    view.showEmpty();
                    view.showErrorMessage(1, getFailureDetail(), getFailureMessage());
                }
            }
        });
    }

    public void enterRoom(HostBean bean) {
        RoomPresenter.startWatch(view.getActivity(), bean);
    }

    /**
     * The id rides in the intent under the key "familyId" as a long, so the activity must read it
     * with that key and type.
     */
    public static void start(Activity context, long familyId) {
        Intent intent = new Intent(context, GHIndexActivity.class);
        intent.putExtra("familyId", familyId);
        context.startActivity(intent);
    }
}
