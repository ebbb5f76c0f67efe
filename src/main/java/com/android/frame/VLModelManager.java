package com.android.frame;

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

	/**
	 * 初始化所有的Model
	 */
	public void init() {
		// onInit runs on all models right away, in insertion order. onStart is scheduled
		// afterwards, so every onInit comes before any onStart.
		Iterator<VLModel> iterator = models.values();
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
