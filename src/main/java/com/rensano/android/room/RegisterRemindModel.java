/*
 * Schedules up to three register reminders while the user is in a room. enterRoom stores the Show
 * callback, resets the count and starts the timer. Each timer firing bumps the count, records a
 * census event and asks the Show to display, handing over the shared dismiss listener. Dismissing
 * the dialog restarts the timer or, after the third reminder, sets mCanShow false, which no code
 * here sets back, so later rooms start no timer. exitRoom only clears the Show, so any later
 * firing is ignored.
 */
package com.rensano.android.room;

import android.content.DialogInterface;

import com.android.frame.debug.VLDebug;
import com.android.frame.VLModel;
import com.rensano.android.census.Utils_CensusBAndU;
import com.rensano.android.utils.DataUpdateUtils;

public class RegisterRemindModel extends VLModel{
	public static final int ONLINEDIALOGTIME60S = 60000;
	/**
	 * 30 minutes, 1,800,000 ms.
	 */
	public static final int ONLINEDIALOGTIME30MIN = 60000 * 30;
	public static final int ONLINEDIALOGTIME30S = 1000 * 30;
	
	
	public int mShowTime = 0;// 弹窗次数
	public boolean mCanShow = true;// 是否可显示弹窗
	private Show shower;
	private DialogInterface.OnDismissListener dismissListener = new RegisterDismissListener(this);
	
	DataUpdateUtils updateUtils;// 计时器
	final void showDialog(){ 
		if (null != shower){ 
			shower.show(dismissListener,mShowTime);
		}
	}
	
	/**
	 * Counts above 3 record nothing.
	 */
	final void censusShowTime(){
		if (mShowTime == 1){
			Utils_CensusBAndU.censusBAndU(getApplication(), "register_one");
		} else if (mShowTime == 2) {
			Utils_CensusBAndU.censusBAndU(getApplication(), "register_two");
		} else if (mShowTime == 3) {
			Utils_CensusBAndU.censusBAndU(getApplication(), "register_three");
		}
	}
	
 
	@Override
	protected void onCreate() {
		super.onCreate();
		// Created in onCreate, so enterRoom must not run before the model is created.
		updateUtils = new DataUpdateUtils(new RegisterUpdateCallback(this),false);
	}
	
    /**
     * 注册展示器。
     */
	public void enterRoom(Show shower, int times) {
		VLDebug.Assert(shower != null);
		// The count restarts per room, but mCanShow does not.
		mShowTime = 0;
		this.shower = shower;
		if(mCanShow){
			updateUtils.start(times);
		}
	}
	
    /**
     * 取消展示器。
     */
	public void exitRoom() {
		// The timer is not stopped here; the callback's null check turns a later firing into a
		// no-op.
		shower = null;
	}

	/** 计时到：第几次就记第几次，弹出注册提醒 */
	static class RegisterUpdateCallback implements DataUpdateUtils.OnEvent {
		private final RegisterRemindModel model;

		RegisterUpdateCallback(RegisterRemindModel model) {
			this.model = model;
		}

		@Override
		public void onEvent() {
			if (null == model.shower) {
				return;
			}
			// Incremented before the census call, so the first firing reports register_one.
			model.mShowTime++;
			model.censusShowTime();
			model.showDialog();
		}
	}

	/** 提醒关掉后排下一次：第一次后 60 秒，第二次后 30 分钟，第三次后不再提醒 */
	static class RegisterDismissListener implements DialogInterface.OnDismissListener {
		private final RegisterRemindModel model;

		RegisterDismissListener(RegisterRemindModel model) {
			this.model = model;
		}

		@Override
		public void onDismiss(DialogInterface dialog) {
			// Count 1 waits 60 s and count 2 waits 30 min; any other count ends the reminders.
			if (model.mShowTime == 1)
				model.updateUtils.start(ONLINEDIALOGTIME60S);
			else if (model.mShowTime == 2)
				model.updateUtils.start(ONLINEDIALOGTIME30MIN);
			else
				model.mCanShow = false;
		}
	}

	/**注册展示器接口。**/
	public interface Show {

		/**
		 * 显示注册弹窗。
		 * 
		 * @param listener		dialog消失监听器
		 * @param showTimes		显示次数
		 */
		public void show(DialogInterface.OnDismissListener listener,int showTimes);
	}
}
