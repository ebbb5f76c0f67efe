/*
 * Static holder for a first-recharge flag, plus a trigger that asks the shared ActivityListModel
 * for the "isCanGet" state with a FirstRechargeStateHandler.
 */
package com.rensano.android.event;

import com.rensano.android.app.Xiu8Application;

public class FirstRechargeUtils {
	
	/**
	 * Static and process-wide; getIsFirstRecharge returns it as is, and nothing in this class
	 * writes it.
	 */
	public static boolean isRecharge = false;

	
	public static void getFirstRechargeState(){
		Xiu8Application.instance()
		.getModel(ActivityListModel.class).getFRGifyBag("isCanGet", new FirstRechargeStateHandler(null,0));
	}
	
	public static boolean getIsFirstRecharge(){
		return isRecharge;
	}
	
	

}
