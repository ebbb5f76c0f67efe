/*
 * Connects the badge view to the badge model. loadBadgeList asks the model for a user's badges,
 * then either shows the server error through ServerErrorUtils or pushes the list into the view
 * given at construction.
 */
package com.galnotec.live.room.medal.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.app.servererror.ServerErrorUtils;
import com.galnotec.live.room.medal.bean.BadgeBean;
import com.galnotec.live.room.medal.model.BadgeModel;
import com.galnotec.live.room.medal.model.IRoomBadgeModel;
import com.galnotec.live.room.medal.view.IRoomBadgeInnerView;

import java.util.List;

public class BadgePresenter extends Presenter {
    /**
     * Defaults to the shared BadgeModel; being protected, a subclass can swap in another
     * IRoomBadgeModel.
     */
    protected IRoomBadgeModel model = BadgeModel.getInstance();

    private IRoomBadgeInnerView view;

    public BadgePresenter(IRoomBadgeInnerView view) {
        this.view = view;
    }

    public void loadBadgeList(long userId) {
        model.loadBadgeList(userId, new VLAsyncHandler<List<BadgeBean>>(null, 0) {
            @Override
            protected void onComplete(boolean successful) {
                if (!successful) {
                    ServerErrorUtils.showError(getErrorCode(), getErrorMessage());
                } else {
                    view.setBadgeList(getResult());
                }
            }
        });
    }
}
