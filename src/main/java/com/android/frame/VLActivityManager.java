package com.android.frame;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's VLActivity instances from creation to destruction, in creation order, and tells
 * listeners about lifecycle events. The app counts as in the background when no activity has
 * resumed within a second of the last pause.
 */
public class VLActivityManager {

	public interface VLActivityListener {
		void onApplicationCreated(VLApplication app);

		void onAppBackground(VLApplication app);

		void onActivityCreated(VLActivity activity);

		void onActivityPaused(VLActivity activity);

		void onActivityResumed(VLActivity activity);
	}

	private final List<VLActivity> activities = new ArrayList<VLActivity>();

	private final List<VLActivityListener> listeners = new ArrayList<VLActivityListener>();

	private int resumedCount;

	public void addListener(VLActivityListener listener) {
		listeners.add(listener);
	}

	public void removeListener(VLActivityListener listener) {
		listeners.remove(listener);
	}

	/**
	 * The most recently created activity that is not yet destroyed, or null.
	 */
	public VLActivity getCurrentActivity() {
		return activities.isEmpty() ? null : activities.get(activities.size() - 1);
	}

	public VLActivity getTopActivity() {
		return getCurrentActivity();
	}

	public void finishAll() {
		for (VLActivity activity : new ArrayList<VLActivity>(activities)) {
			activity.finish();
		}
	}

	void onApplicationCreated(VLApplication app) {
		for (VLActivityListener listener : new ArrayList<VLActivityListener>(listeners)) {
			listener.onApplicationCreated(app);
		}
	}

	public void onCreated(VLActivity activity) {
		activities.add(activity);
		for (VLActivityListener listener : new ArrayList<VLActivityListener>(listeners)) {
			listener.onActivityCreated(activity);
		}
	}

	public void onResumed(VLActivity activity) {
		resumedCount++;
		for (VLActivityListener listener : new ArrayList<VLActivityListener>(listeners)) {
			listener.onActivityResumed(activity);
		}
	}

	public void onPaused(VLActivity activity) {
		resumedCount--;
		for (VLActivityListener listener : new ArrayList<VLActivityListener>(listeners)) {
			listener.onActivityPaused(activity);
		}
		VLScheduler.instance.schedule(1000, 0, new VLBlock() {
			@Override
			protected void process(boolean cancelled) {
				if (resumedCount <= 0) {
					for (VLActivityListener listener : new ArrayList<VLActivityListener>(listeners)) {
						listener.onAppBackground(VLApplication.getInstance());
					}
				}
			}
		});
	}

	public void onDestroyed(VLActivity activity) {
		activities.remove(activity);
	}

	public void onVolumeUpLongPress() {
	}
}
