/*
 * Dismisses the dialog held in its package-visible field on any click, inside NBS click-tracing
 * enter and exit calls.
 */
package com.galnotec.live.main;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * listener of key dialog
 * 
 */
@NBSInstrumented
class KeyDialogClickListener implements android.view.View.OnClickListener {

	/**
	 * Must be set before a click arrives; if it is null, onClick throws.
	 */
	KeyDialog dialog;

	@Override
	public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        dialog.dismiss();
        NBSEventTraceEngine.onClickEventExit();
	}

}
