/*
 * Bottom-anchored menu dialog with clear manager, set manager, view manager list and cancel items.
 * Clicks on the first three items go to a ManagerInterface listener with the stored role, target
 * id and list index. With no listener set, those three items do nothing. Each click is wrapped by
 * NBSEventTraceEngine enter and exit calls, and results arriving through onResult are shown as a
 * toast.
 */
package com.galnotec.live.room.manageruser.view;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.user.commonbean.UserBaseBean;
import com.rensano.android.activity.R;

/**
 * 管理员设置
 */
@NBSInstrumented
public class MangerMenuDialog extends WboDialogParent implements
		View.OnClickListener, IManagerView {
	private ManagerInterface listener;
	private UserBaseBean.Role role;
	private long targetId;
	private int index;

	protected MangerMenuDialog() {
		super(null);
	}

	@Override
	public void applyWindowStyle(WindowManager.LayoutParams lp, Window w,
			boolean isLandscape) {
		// isLandscape is ignored and true is always passed to the parent styling; the window is
		// then pinned to the bottom at full width and content height.
		super.applyWindowStyle(lp, w, true);
		lp.gravity = Gravity.BOTTOM;
		w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void onClick(View v) {
		// This enter call pairs with the exit call after the switch; every case ends in break, so
		// exit is always reached.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.room_manger_item_blank_tv:
			if (listener != null) {
				// index is passed as the position argument, alongside the target user's id.
				listener.onClearManager(index, targetId);
			}
			break;
		case R.id.room_manger_item_setmannger_tv:// 设置    管理员
			if (listener != null) {
				listener.onSetManager(role, targetId);
			}
			break;
		case R.id.room_manger_item_manngerlist_tv:// 查看管理员列表
			if (listener != null) {
				listener.onLoadList();
			}
			break;
		case R.id.textView_cancel:// 取消
			dismiss();
			break;

		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Each method matches one menu item and is called only when a listener is set.
	 */
	public interface ManagerInterface {

		void onSetManager(UserBaseBean.Role role, long managerId);

		void onLoadList();

		void onClearManager(int position, long managerId);
	}

	@Override
	public void onResult(int id, int res, String msg) {
		// id and res are ignored; only msg is shown.
		showToast(msg);
	}

}
