package com.android.frame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base fragment that records its lifecycle state, names its page for statistics, receives tagged
 * messages from the app's message manager and drops its registrations and pending
 * VLAsyncHandlers when destroyed. Inside a VLPageFragment it also hears when its page is
 * shown and left.
 */
public class VLFragment extends Fragment implements VLMessageManager.VLMessageHandler {

	public enum VLFragmentState {
		FragmentInited, FragmentCreated, FragmentStarted, FragmentResumed, FragmentPaused, FragmentStopped, FragmentDestroyed
	}

	/**
	 * The page name statistics report; the class name unless a subclass sets another.
	 */
	protected String pageName = getClass().getSimpleName();

	private VLFragmentState state = VLFragmentState.FragmentInited;

	public VLFragmentState getFragmentState() {
		return state;
	}

	protected <T extends View> T findView(int id) {
		return (T) getView().findViewById(id);
	}

	public View findViewById(int id) {
		return findView(id);
	}

	/**
	 * Asked by the hosting activity when back is pressed; true when the fragment has handled it.
	 */
	public boolean onBackPressed() {
		return false;
	}

	/**
	 * Shown through the hosting VLActivity; nothing is shown without one.
	 */
	public void showToast(String message) {
		if (getActivity() instanceof VLActivity) {
			((VLActivity) getActivity()).showToast(message);
		}
	}

	public <T> T getModel(Class<T> modelClass) {
		return VLApplication.getInstance().getModel(modelClass);
	}

	/**
	 * Registrations are dropped in onDestroy.
	 */
	public void registerMessages(int... tags) {
		VLApplication.getInstance().getMessageManager().register(this, tags);
	}

	public void registerMessageIds(int... tags) {
		registerMessages(tags);
	}

	/**
	 * Hands the message on to onEvent; override either.
	 */
	@Override
	public void onMessage(int tag, Object object) {
		onEvent(tag, object);
	}

	public void onEvent(int tag, Object object) {
	}

	/**
	 * Called by the hosting screen when this fragment's tab is shown; hands on to onShow.
	 */
	public void onTabShow() {
		onShow();
	}

	public void onShow() {
	}

	/**
	 * Called by VLPageFragment when this fragment's page becomes the current one.
	 */
	public void onResumeInPage() {
	}

	/**
	 * Called by VLPageFragment when another page replaces this one.
	 */
	public void onPauseInPage() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		state = VLFragmentState.FragmentCreated;
	}

	@Override
	public void onStart() {
		super.onStart();
		state = VLFragmentState.FragmentStarted;
	}

	@Override
	public void onResume() {
		super.onResume();
		state = VLFragmentState.FragmentResumed;
	}

	@Override
	public void onPause() {
		super.onPause();
		state = VLFragmentState.FragmentPaused;
	}

	@Override
	public void onStop() {
		super.onStop();
		state = VLFragmentState.FragmentStopped;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		state = VLFragmentState.FragmentDestroyed;
		VLApplication.getInstance().getMessageManager().unregister(this);
		VLAsyncHandler.cancelAll(this);
	}
}
