package com.android.frame;

import com.android.frame.utils.VLUtils;

import java.util.Iterator;

public class VLModelManager {

	private VLListMap<String, VLModel> models;
	
	public VLModelManager() {
		models = new VLListMap<String, VLModel>();
	}
	
	/**
	 * Each model registers itself from the VLModel constructor, keyed by its class name.
	 */
	void addModel(VLModel model) {
		models.addTail(model.getClass().getName(), model);
	}

	@SuppressWarnings("unchecked")
	public <T> T getModel(Class<T> modelClass) {
		return modelClass == null ? null : (T) models.get(modelClass.getName());
	}

	/**
	 * Creates the model of this class; it registers itself (see addModel).
	 */
	public void registerModel(Class<?> modelClass) {
		VLUtils.classNew(modelClass.getName());
	}

	/**
	 * 初始化所有的Model
	 */
	public void init() {
		// onInit runs on all models right away, in insertion order. onStart is scheduled
		// afterwards, so every onInit comes before any onStart.
		Iterator<VLModel> iterator = models.values();
		while (iterator.hasNext()) {
			iterator.next().onCreate();
		}
		iterator = models.values();
		while (iterator.hasNext()) {
			iterator.next().onInit();
		}
		
		VLScheduler.instance.schedule(0, 0, new VLBlock(){

			@Override
			protected void process(boolean cancelled) {
				Iterator<VLModel> iterator = models.values();
				while (iterator.hasNext()) {
					iterator.next().onStart();
				}				
			}
			
		});
	}
}
