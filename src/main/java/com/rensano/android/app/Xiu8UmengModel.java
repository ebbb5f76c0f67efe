/*
 * Turns statistics off only when the XiuUmengEnable string resource equals "false" in any letter
 * case; any other value, or null, keeps them on.
 */
package com.rensano.android.app;

import com.rensano.android.R;
import com.brarario.android.vl.VLUmengStatModel;

public class Xiu8UmengModel extends VLUmengStatModel {

	@Override
	protected void onConfig()
	{
		String enable = getConcretApplication().getResources().getString(R.string.XiuUmengEnable);
		setEnabled(enable == null || !enable.equalsIgnoreCase("false"));
	}

}
