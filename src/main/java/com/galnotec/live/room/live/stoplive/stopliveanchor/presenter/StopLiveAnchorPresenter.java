/*
 * Links the stop-live screen to its model. stopLive sends the next live time; on success it closes
 * the view, and on failure it shows the server's code and message through the view.
 */
package com.galnotec.live.room.live.stoplive.stopliveanchor.presenter;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.live.stoplive.stopliveanchor.model.IStopLiveAnchorModel;
import com.galnotec.live.room.live.stoplive.stopliveanchor.model.StopLiveAnchorModel;
import com.galnotec.live.room.live.stoplive.stopliveanchor.view.IStopLiveAnchorView;

/**
 *主播下麦后设置下次时间逻辑控制
 */
public class StopLiveAnchorPresenter extends Presenter {
    private IStopLiveAnchorModel model;
    private IStopLiveAnchorView view;

    public StopLiveAnchorPresenter(IStopLiveAnchorView view) {
        model = StopLiveAnchorModel.newInstance();
        this.view = view;
    }

    /**
     * 下麦保存直播时间
     */
    public void stopLive(long roomId, long userId, long nextLiveTime) {
        // The model takes userId before roomId, which is the reverse of this method's own
        // parameter order, so the call lists userId first to match.
        model.requestStopLive(new VLAsyncHandler<String>(null, 0) {
            @Override
            protected void onResult(boolean succeeded) {
                if (!succeeded) {
                    view.showErrorMessage(0, getCode(), getMessage());
                }else{
                    view.finishView();
                }
            }
        }, userId, roomId, nextLiveTime);
    }
}
