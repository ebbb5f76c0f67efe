/*
 * Base class for application models: the constructor fetches the shared message and model managers
 * and adds this model to the manager, keyed by class name. Subclasses override the empty lifecycle
 * hooks and onMessage, which receives the ids given to registerMessageIds.
 */
package com.android.frame;

import android.content.SharedPreferences;

public class VLModel implements VLMessageManager.VLMessageHandler {

	private VLMessageManager messageManager;
	
	private VLModelManager modelManager;

	/**
	 * Runs first once every model is built, before any model's onInit.
	 */
	protected void onCreate() {
	}

	/**
	 * 初始化完成后，所有的模块都准备完毕了，当前的Model可以执行初始化动作
	 */
	protected void onInit() {
	}
	
	/**
	 * Model都构建好了，这时候开发Model开始运行时，请在这里实现
	 */
	protected void onStart(){}

	/**
	 * Needs VLApplication.getInstance() with both managers ready; a second instance of one class
	 * replaces the first's value under the same key.
	 */
	public VLModel() {
		messageManager = VLApplication.getInstance().getMessageManager();
		modelManager = VLApplication.getInstance().getModelManager();
		modelManager.addModel(this);
	}

	public VLApplication getApp() {
		return VLApplication.getInstance();
	}

	public VLApplication getApplication() {
		return getApp();
	}

	@SuppressWarnings("unchecked")
	public <T extends VLApplication> T getConcretApplication() {
		return (T) getApp();
	}

	/**
	 * Null when no model of that class has been built.
	 */
	public <T> T getModel(Class<T> modelClass) {
		return modelManager.getModel(modelClass);
	}

	/**
	 * Delivery goes to this model's onMessage.
	 */
	public void registerMessageIds(int... messages) {
		messageManager.register(this, messages);
	}

	/**
	 * Returns at once; handlers run later on VLScheduler.
	 */
	public void broadcastMessage(int message, Object object, VLResHandler callback) {
		messageManager.dispatch(message, object, callback);
	}

	public SharedPreferences getPrefs() {
		return getApp().getSharedPreferences();
	}

	@Override
	public void onMessage(int message, Object object) {

	}

}
