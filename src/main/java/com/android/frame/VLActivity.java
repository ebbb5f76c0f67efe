/*
 * Base activity that records its lifecycle state in state, reports create, resume, pause and
 * destroy to the application's activity tracker, and on destroy unregisters from the message
 * manager and cancels its async handlers. It also offers helpers for keyboard, toasts, models and
 * preferences, and turns volume key presses into long-press callbacks. Subclasses receive messages
 * by calling registerMessages and overriding onMessage.
 */
package com.android.frame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLUtils;

public class VLActivity extends FragmentActivity implements VLMessageManager.VLMessageHandler
{
	public enum VLActivityState {
		ActivityInited, ActivityCreated, ActivityStarted, ActivityResumed, ActivityPaused, ActivityStopped, ActivityRestarted, ActivityDestroyed
	}

	private String className;

	/**
	 * Lets callers check the current lifecycle stage, for example to avoid UI work once it is
	 * ActivityDestroyed.
	 */
	public VLActivityState getState() {
		return state;
	}

	private VLActivityState state = VLActivityState.ActivityInited;

	public VLActivity() {
		className = getClass().getName();

		VLDebug.logD("Activity construct : " + className + "()");
	}

	/**
	 * Shortcut for findViewById, typically used after setContentView.
	 */
	protected <T extends View> T findView(int id) {
		// The cast is unchecked, so a wrong T fails with ClassCastException where the result is
		// assigned.
		return (T) findViewById(id);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = VLActivityState.ActivityCreated;

		VLDebug.logD("Activity create : " + className + ".onCreate()");
		getApp().getActivityTracker().onCreated(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		state = VLActivityState.ActivityStarted;

		VLDebug.logD("Activity start : " + className + ".onStart()");
	}

	@Override
	protected void onResume() {
		super.onResume();
		state = VLActivityState.ActivityResumed;

		VLDebug.logD("Activity resume : " + className + ".onResume()");
		getApp().getActivityTracker().onResumed(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		state = VLActivityState.ActivityPaused;

		VLDebug.logD("Activity pause : " + className + ".onPause()");
		getApp().getActivityTracker().onPaused(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		state = VLActivityState.ActivityStopped;

		VLDebug.logD("Activity stop : " + className + ".onStop()");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		state = VLActivityState.ActivityDestroyed;

		VLDebug.logD("Activity destroy : " + className + ".onDestroy()");
		// Tracker notification comes before the cleanup below; after this the activity gets no
		// more registered messages and its pending async work is cancelled.
		getApp().getActivityTracker().onDestroyed(this);

		getApp().getMessageManager().unregister(this);

		VLAsyncHandler.cancelAll(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		state = VLActivityState.ActivityRestarted;

		VLDebug.logD("Activity restart : " + className + ".onRestart()");
	}

	public void requestNoTitle() {
		// requestWindowFeature only takes effect before content is set, so call this early in
		// onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public <T extends VLApplication> T getApp() {
		// Unchecked cast to whatever application subclass the caller expects.
		return (T) VLApplication.getInstance();
	}

	@SuppressWarnings("unchecked")
	public <T extends VLApplication> T getConcretApplication() {
		return (T) VLApplication.getInstance();
	}

	public <T> T getModel(Class<T> modelClass) {
		return VLApplication.getInstance().getModel(modelClass);
	}

	public void startActivity(Class<?> activityClass) {
		startActivity(new Intent(this, activityClass));
	}

	public void setWindowNoTitle() {
		requestNoTitle();
	}

	public SharedPreferences getAppPreferences() {
		return getApp().getDefaultPreferences();
	}

	public void showKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Unlike the no-argument overload, this does not guard against a null view.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

	/** For the view that has the focus. */
	public void showKeyboard() {
		if (getCurrentFocus() != null) {
			showKeyboard(getCurrentFocus());
		}
	}

	public void hideKeyboard() {
		// When no view has focus, getCurrentFocus() returns null and the overload below does
		// nothing.
		hideKeyboard(getCurrentFocus());
	}

	public void hideKeyboard(View v) {
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
						InputMethodManager.RESULT_UNCHANGED_SHOWN);
			}
		}
	}

	public void showToast(final String message) {
		// Empty messages and toasts after onDestroy are dropped.
		if (!TextUtils.isEmpty(message) && state != VLActivityState.ActivityDestroyed) {
			if (VLUtils.threadInMain()) {
				Toast.makeText(VLActivity.this, message, Toast.LENGTH_LONG).show();
			} else {
				// Off the main thread the toast is handed to VLScheduler.instance with zero delay
				// rather than built on the calling thread.
				VLScheduler.instance.schedule(0, new VLBlock() {
					@Override
					protected void process(boolean cancelled) {
						Toast.makeText(VLActivity.this, message, Toast.LENGTH_LONG).show();
					}
				});
			}
		}
	}

	public void showToastById(int id) {
		showToast(VLResourceUtils.getString(id));
	}

	// time the current volume key press started, 0 when none is held
	private long lastVolumeKeyTime = 0;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down is recorded, so auto-repeat events while the key is held keep
		// the original start time.
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				&& lastVolumeKeyTime == 0)
			lastVolumeKeyTime = System.currentTimeMillis();

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP)
				&& lastVolumeKeyTime != 0) {
			// Example: pressed at t and released at t+2500 gives diff 2500, which passes the 2000
			// ms threshold; for volume down the application's handler runs, and onLongPress(2500)
			// is called as well.
			long diff = System.currentTimeMillis() - lastVolumeKeyTime;
			if (diff >= 2000) {
				if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
					getApp().onVolumeDownLongPress();
				} else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
					getApp().getActivityTracker().onVolumeUpLongPress();
				}
			}
			// Called on every volume key release whatever the duration, with the held time in
			// milliseconds.
			onLongPress(diff);

			// Resetting to 0 lets the next key-down start a new measurement.
			lastVolumeKeyTime = 0;
		}

		return super.onKeyUp(keyCode, event);
	}

	public void onLongPress(long keyDownTime) {
		// Forwards to doLogRelease so subclasses overriding either method get the callback.
		doLogRelease(keyDownTime);
	}

	/**
	 * The older version's name for onLongPress.
	 */
	public void doLogRelease(long effectiveSecond) {
	}



	public void registerMessages(int... tags)
	{
		// Registers this activity for the given tags; matching dispatches arrive in onMessage
		// until onDestroy unregisters it.
		getApp().getMessageManager().register(this, tags);
	}
	
	public void registerMessageIds(int... tags) {
		registerMessages(tags);
	}

	public void broadcastMessage(int tag, Object object, VLResHandler handler) {
		postMessage(tag, object, handler);
	}

    protected void postMessage(int tag, Object object, VLResHandler handler)
	{
		// Goes through the application's message manager, so every handler registered for tag can
		// receive it, not just this activity.
		getApp().getMessageManager().dispatch(tag, object, handler);
	}
	
	@Override
	public void onMessage(int tag, Object object) {}
		
}
