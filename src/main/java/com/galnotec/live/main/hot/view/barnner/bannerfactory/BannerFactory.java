/*
 * Supplies the hot page's banner view, always building a HotBannerViewV1 for the given context
 * behind the IBannerVeiw interface.
 */
package com.galnotec.live.main.hot.view.barnner.bannerfactory;

import android.content.Context;

import com.galnotec.live.main.hot.view.barnner.HotBannerViewV1;
import com.galnotec.live.main.hot.view.barnner.IBannerVeiw;

public class BannerFactory {
	public static IBannerVeiw createBannerView(Context context) {
		return new HotBannerViewV1(context);
	}
}
