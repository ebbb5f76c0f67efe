/*
 * Keeps the room's parked cars in one shared list. requestCarParks fills it from the server's
 * carList array, while addCarPark, updateCarPark and removeCarPark change it by user id and then
 * sort it again by weight. The class is a lazily created singleton, so every presenter reads and
 * writes the same list, and getCarParks returns that list itself. A list loaded from the server
 * keeps the server's order until the next add, update or remove sorts it.
 */
package com.galnotec.live.room.carpark.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.room.carpark.bean.CarParkBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarParkModel implements ICarParkModel{
    /**
     * The cached parked cars; every mutator matches entries by their user's id.
     */
    private List<CarParkBean> carParks=new ArrayList<>();

    @Override
    public void requestCarParks(final VLAsyncHandler<List<CarParkBean>> handler, long roomId) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("roomId", roomId + "");
        WboHttpEngine.getInstance().get(
                WboHttpEngine.getInstance().buildPlainUrl(UrlConstants.aI, map),
                new VLAsyncHandler<String>(null, 2) {

                    @Override
                    protected void handleResult(boolean succeeded) {
                        // The caller's handler may be null; a failure forwards the result code,
                        // the message and the error code unchanged.
                        if (!succeeded) {
                            if (handler != null){
                                handler.notifyFailure(getResultCode(),getErrorMessage(),getErrorCode());
                            }
                        } else {
                            List<CarParkBean> carParkBeans= VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.
                                            getJSONArray(VLJsonParseUtils.getJSONObject(getResult()), "carList"),
                                    CarParkBean.class);
                            // Only a successful response replaces the cache, so a failed request
                            // leaves the previous list in place.
                            carParks.clear();
                            carParks.addAll(carParkBeans);
                            if (handler != null){
                                handler.notifySuccess(carParkBeans);
                            }
                        }
                    }

                });
    }

    @Override
    public List<CarParkBean> getCarParks() {
        return carParks;
    }

    @Override
    public void addCarPark(CarParkBean carParkBean) {
        // A car whose user id is already present is ignored, so a repeated join does not add a
        // second slot.
        for (int i=0;i<this.carParks.size();i++){
            if (this.carParks.get(i).getUser().getUserId()==carParkBean.getUser().getUserId()){
                return;
            }
        }
        this.carParks.add(carParkBean);
        sortCarParks();
    }

    @Override
    public void updateCarPark(CarParkBean carParkBean) {
        for (int i=0;i<this.carParks.size();i++){
            if (this.carParks.get(i).getUser().getUserId()==carParkBean.getUser().getUserId()){
                // replaceAll swaps every element equal to the matched one for the new bean; if no
                // user id matches, nothing is replaced, but the list is still sorted.
                Collections.replaceAll(this.carParks,this.carParks.get(i),carParkBean);
                break;
            }
        }
        sortCarParks();
    }

    @Override
    public void removeCarPark(long userId) {
        for (int i=0;i<this.carParks.size();i++){
            if (this.carParks.get(i).getUser().getUserId()==userId){
                // Removes by object rather than by index, which removes the first element equal to
                // the matched entry; the break stops after the first match.
                this.carParks.remove(this.carParks.get(i));
                break;
            }
        }
        sortCarParks();
    }

    // orders the parked cars by descending weight
    public void sortCarParks(){
        Collections.sort(carParks, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CarParkBean bean1= (CarParkBean)o1;
                CarParkBean bean2=(CarParkBean)o2;
                return compareByWeight(bean1,bean2);
            }

            public int compareByWeight(CarParkBean bean1,CarParkBean bean2){
                // Returns 1 when bean2 weighs more, so heavier cars come first; with weights 3 for
                // bean1 and 7 for bean2 the result is 1, and the 7 sorts ahead.
                return bean2.getWeight()-bean1.getWeight()>0?1:(bean2.getWeight()-bean1.getWeight()<0?-1:0);
            }
        });
    }

    private CarParkModel(){

    }

    public static CarParkModel getInstance(){
        return Holder.instance;
    }

    /**
     * The nested class is initialised on the first getInstance call, and JVM class initialisation
     * creates the instance exactly once.
     */
    private static final class Holder{
        public static CarParkModel instance=new CarParkModel();
    }
}
