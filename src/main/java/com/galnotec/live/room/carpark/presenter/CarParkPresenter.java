/*
 * Connects the parked-car view to the shared model and to the room's live messages.
 * requestCarParks loads a room's list and either sends it to the view or reports an error.
 * registerMessages subscribes to JoinPark, ParkWeight and LeavePark. onAction turns each of these
 * into an add, an update or a removal on the model, then refreshes the view from the model's whole
 * list. destroy removes the subscription again.
 */
package com.galnotec.live.room.carpark.presenter;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.carpark.bean.CarParkBean;
import com.galnotec.live.room.carpark.model.CarParkModel;
import com.galnotec.live.room.carpark.model.ICarParkModel;
import com.galnotec.live.room.carpark.view.ICarParkView;
import com.galnotec.live.room.chat.parse.ComponentManager;
import com.galnotec.live.room.chat.parse.IComponentAction;

import java.util.List;

import org.json.JSONObject;

public class CarParkPresenter extends Presenter implements IComponentAction{
    private ICarParkModel model;
    private ICarParkView view;

    public CarParkPresenter(ICarParkView view){
        this.view=view;
        // The model is the singleton, so a presenter created after a detach sees the list the
        // earlier one left.
        this.model= CarParkModel.getInstance();
    }

    public void registerMessages(){
        // These three names must match the cases in onAction; any other command falls to the
        // default case and is ignored.
        ComponentManager.addAction(this,"JoinPark","ParkWeight","LeavePark");
    }

    public void requestCarParks(long roomId){
        model.requestCarParks(new VLAsyncHandler<List<CarParkBean>>(this, 0) {
            @Override
            protected void handleResult(boolean succeeded) {
                if (!succeeded){
                    // Failures use action id 0 and pass on the handler's error code and message.
                    view.showError(0,getErrorCode(),getErrorMessage());
                }else {
                    view.showCarParks(getResult());
                }
            }
        },roomId);
    }

    @Override
    public void onAction(String cmd, JSONObject data) {
        switch (cmd){
            case "JoinPark":{
                // Here "result" holds the car as a JSON string, which is parsed on the calling
                // thread before the block is scheduled.
                final CarParkBean bean= VLJsonParseUtils.json2Obj(VLJsonParseUtils.getString(data,"result"),CarParkBean.class);
                // The model change and the view refresh run in one block, so the view gets the
                // list as it stands right after this change.
                VLScheduler.instance.handleSyncTask(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean bCanceled) {
                        model.addCarPark(bean);
                        view.showCarParks(model.getCarParks());
                    }
                });

                break;
            }
            case "ParkWeight":{
                final CarParkBean bean= VLJsonParseUtils.json2Obj(VLJsonParseUtils.getString(data,"result"),CarParkBean.class);
                VLScheduler.instance.handleSyncTask(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean bCanceled) {
                        model.updateCarPark(bean);
                        view.showCarParks(model.getCarParks());
                    }
                });
                break;
            }
            case "LeavePark":{
                // Here "result" is a JSON object, and only its userId is read.
                final long userId= VLJsonParseUtils.getLong(VLJsonParseUtils.getJSONObject(data,"result"),"userId");
                VLScheduler.instance.handleSyncTask(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean bCanceled) {
                        model.removeCarPark(userId);
                        view.showCarParks(model.getCarParks());
                    }
                });
                break;
            }
            default:{
                break;
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Drops the registrations that registerMessages made with ComponentManager.
        ComponentManager.removeAction(this);
    }
}
