/*
 * Baidu statistics model that switches itself on or off from a string resource when it is
 * configured.
 */
package com.rensano.android.app;

import com.brarario.android.vl.VLBaiduStatModel;
import com.rensano.android.R;

public class Xiu8BaiduModel extends VLBaiduStatModel {

	@Override
	protected void onConfig() {
		// 根据DEBUG_SIGN控制是否进行百度统计分析
        String debugSign = getConcretApplication().getResources().getString(R.string.DEBUG_SIGN);
        // Only a case-insensitive "false" disables statistics. A null value, "true" or any other
        // text leaves it enabled.
        boolean isEnable = debugSign == null || !debugSign.equalsIgnoreCase("false");
        this.setEnabled(isEnable);
	}

}
