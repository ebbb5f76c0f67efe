/*
 * Parses a vehicle message into a Car and, in a VLScheduler block, adds it to the room's vehicle
 * area. Parsing happens at once; only the view update is deferred.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.vehicle.Car;

import org.json.JSONObject;

public class ActCar extends IMsgAction{

	@Override
	public <T extends ContentPresenter> void processResult(final T presenter,
			JSONObject msgJson, String resultJson, boolean shouldSkip) {
		final Car car = VLJsonParseUtils.json2Obj(resultJson, Car.class);

		VLScheduler.instance.schedule(0, 0, new VLBlock() {
			@Override
			protected void process(boolean shouldSkip) {
				presenter.getRoomContent().getVehicleArea().addCar(car);
			}
		});
	}

}
