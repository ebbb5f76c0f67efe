package com.rensano.android.room;

import android.content.DialogInterface;

/**注册展示器接口。**/
public interface RegisterRemindModel$Show {
	
	/**
	 * 显示注册弹窗。
	 * 
	 * @param listener		dialog消失监听器
	 * @param showTimes		显示次数
	 */
	public void show(DialogInterface.OnDismissListener listener,int showTimes);
}
