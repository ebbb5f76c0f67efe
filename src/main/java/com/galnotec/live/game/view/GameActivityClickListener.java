/*
 * Click listener that finishes the activity it was given on any click, with the finish call
 * bracketed by the trace engine's enter and exit calls.
 */
package com.galnotec.live.game.view;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class GameActivityClickListener implements View.OnClickListener {
	final GameActivity activity;
	
	GameActivityClickListener(GameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v){
		NBSEventTraceEngine.onClickEventEnter(v, this);
		activity.finish();
		NBSEventTraceEngine.onClickEventExit();
	}
}
