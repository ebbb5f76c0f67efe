package com.rensano.android.rank;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.attention.HostBean;

public class RankHostInfoModel extends VLModel {

	/**
	 * broadId is sent as a query parameter. The result reaches the caller through HostInfoHandler,
	 * which wraps the handler.
	 */
	public void getHostInfo(String broadId,VLAsyncHandler<HostBean> handler) {
		StringBuffer sb = new StringBuffer(Xiu8Constants.GETHOSTINFO);
		VLHttpEngine.urlAddParam(sb, "broadId", broadId);
		getConcretApplication().getHttpEngine()
				.httpGet(sb.toString(), false, false, true, new HostInfoHandler(this, null, 2, handler));
		
	}
	
}
