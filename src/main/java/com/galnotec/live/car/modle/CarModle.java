/*
 * Network model for the car screen. loadCarBarn sends a signed GET with the user id and a time
 * value, then parses the JSON reply into a CarBarnBean. updateCarState sends a POST with secured
 * parameters and reports only success or failure. In both methods an anonymous VLAsyncHandler
 * receives the reply. It forwards the code, message and type on error, or the result on success,
 * to the caller's handler, which may be null.
 */
package com.galnotec.live.car.modle;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.car.bean.CarBarnBean;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.HashMap;
import java.util.Map;

public class CarModle extends BaseModel implements ICarModel {

	/**
	 * Returns a new instance on every call rather than a shared one; the class holds no fields, so
	 * nothing is lost.
	 */
	public static CarModle getInstance() {
		return new CarModle();
	}

	private CarModle() {
	}

	/**
	 * seletTimes is sent as currentTime. The parameters go into the URL built by buildSignedUrl,
	 * and the reply's data string is parsed with VLJsonParseUtils.json2Obj.
	 */
	public void loadCarBarn(final VLAsyncHandler<CarBarnBean> handler,
			long seletTimes) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", UserModel.getInstance().getUserId() + "");
		params.put("currentTime", seletTimes + "");
		String sign = WboHttpEngine.createSchemeRegistry().buildSignedUrl(
				UrlConstants.CAR_BARN, params);
		WboHttpEngine.createSchemeRegistry().get(sign,
				new VLAsyncHandler<String>(null, 2) {

					@Override
					protected void onResult(boolean isSuc) {
						if (!isSuc) {
							if (handler != null) {
								handler.onError(getCode(), getMessage(),
										getType());
							}
						} else {
							// Whatever json2Obj returns is passed on without a null check;
							// CarPresenter ignores a null result.
							CarBarnBean carBarn = VLJsonParseUtils.json2Obj(
									getData(), CarBarnBean.class);
							if (handler != null) {
								handler.onSuccess(carBarn);
							}
						}
					}
				});
	}

	/**
	 * 修改坐骑状态
	 * 
	 * @param handler
	 * @param carId
	 * @param type
	 */
	public void updateCarState(final VLAsyncHandler<String> handler,
			int carId, int type) {
		// Here the user id goes under loginId, unlike userId in loadCarBarn. The map is passed
		// through buildSecureParams before post.
		Map<String, String> params = new HashMap<String, String>();
		params.put("carId", carId + "");
		params.put("type", type + "");
		params.put("loginId", UserModel.getInstance().getUserId() + "");
		WboHttpEngine.createSchemeRegistry().post(
				UrlConstants.CAR_STATE,
				WboHttpEngine.createSchemeRegistry().buildSecureParams(params),
				new VLAsyncHandler<String>(null, 2) {

					@Override
					protected void onResult(boolean isSuc) {
						if (!isSuc) {
							if (handler != null) {
								handler.onError(getCode(), getMessage(),
										getType());
							}
						} else {
							if (handler != null) {
								// Success carries no data; the response body is not read.
								handler.onSuccess();
							}
						}
					}
				});
	}
}
