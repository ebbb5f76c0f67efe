package com.android.frame;

import android.app.ActivityManager;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;

import com.android.frame.utils.VLAppInfo;
import com.android.frame.utils.VLUtils;

import java.util.concurrent.TimeUnit;

/**
 * Base application. onCreate builds the message manager, model manager, activity tracker and the
 * app's one-second looper, then runs onAppCreate, initialises the models and runs onAppInit.
 */
public class VLApplication extends Application {

	private static VLApplication instance;

	private VLMessageManager messageManager;

	private VLModelManager modelManager;

	private VLActivityManager activityTracker;

	private LooperManager looperManager;

	public static VLApplication getInstance() {
		return instance;
	}

	public static VLApplication instance() {
		return getInstance();
	}

	/**
	 * The app's message manager, which delivers a message to everyone registered for it.
	 */
	public static VLMessageManager getBroadcaster() {
		return getInstance().getMessageManager();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		messageManager = new VLMessageManager();
		modelManager = new VLModelManager();
		activityTracker = new VLActivityManager();
		looperManager = new LooperManager(1, 1, TimeUnit.SECONDS, true);

		onConfigLogger();
		onConfig3PartySdk();
		onConfigModels();
		onAppCreate();
		modelManager.init();
		onConfigApplication();
		onAppInit();
		looperManager.start();
		activityTracker.onApplicationCreated(this);
	}

	/**
	 * The older version's set-up steps, in the order they run: logging, outside SDKs, the models
	 * to register (before the models are initialised), then the application (after it).
	 */
	protected void onConfigLogger() {
	}

	protected void onConfig3PartySdk() {
	}

	protected void onConfigModels() {
	}

	protected void onConfigApplication() {
	}

	/**
	 * Runs before the models are initialised: create or configure models here.
	 */
	protected void onAppCreate() {
	}

	/**
	 * Runs after every model's onInit.
	 */
	protected void onAppInit() {
	}

	public VLMessageManager getMessageManager() {
		return messageManager;
	}

	public VLModelManager getModelManager() {
		return modelManager;
	}

	public <T> T getModel(Class<T> modelClass) {
		return modelManager.getModel(modelClass);
	}

	public VLHttpEngine getHttpEngine() {
		return VLHttpEngine.getInstance();
	}

	public String appName() {
		return VLAppInfo.appName();
	}

	public String appVersionName() {
		return VLAppInfo.appVersionName();
	}

	public int appVersionCode() {
		PackageInfo info = VLUtils.androidPackageInfo(this, 0);
		return info == null ? 0 : info.versionCode;
	}

	public String appPackageName() {
		return getPackageName();
	}

	public String appIMEI() {
		return VLAppInfo.appIMEI();
	}

	public boolean appIsDebug() {
		return isDebugMode();
	}

	/**
	 * The part of this process's name after the package's, e.g. ":push"; "" in the app's main process.
	 */
	public String appProcessName() {
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		if (manager != null && manager.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
				if (info.pid == pid && info.processName.startsWith(getPackageName())) {
					return info.processName.substring(getPackageName().length());
				}
			}
		}
		return "";
	}

	public VLActivityManager getActivityTracker() {
		return activityTracker;
	}

	public VLActivityManager getActivityStack() {
		return getActivityTracker();
	}

	public VLActivityManager getActivityManager() {
		return getActivityTracker();
	}

	public LooperManager getLooperManager() {
		return looperManager;
	}

	public void postMessage(int message, Object object, VLResHandler callback) {
		messageManager.dispatch(message, object, callback);
	}

	public void sendMessage(int message, Object object, VLResHandler callback) {
		postMessage(message, object, callback);
	}

	public void postEvent(int message, Object object, VLResHandler callback) {
		postMessage(message, object, callback);
	}

	public void broadcastMessage(int message, Object object, VLResHandler callback) {
		postMessage(message, object, callback);
	}

	public SharedPreferences getSharedPreferences() {
		return getSharedPreferences(getPackageName(), MODE_PRIVATE);
	}

	public SharedPreferences getDefaultPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(this);
	}

	public String getStoragePath() {
		return VLUtils.androidExternalHome(this);
	}

	public boolean isDebugMode() {
		return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public boolean isDebug() {
		return isDebugMode();
	}

	public void onVolumeDownLongPress() {
	}

	/**
	 * Finishes every activity and stops the looper.
	 */
	public void exitApp() {
		activityTracker.finishAll();
		looperManager.stop();
	}

	public void exit() {
		exitApp();
	}

	/**
	 * Starts the app again from its first screen; the app names that screen.
	 */
	public void relaunch() {
	}
}
