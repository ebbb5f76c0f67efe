/*
 * Keeps one instance of each registered model class, keyed by its class name, and starts the
 * models in two steps. registerModel must be called for each class before createAndInitModels.
 * createAndInitModels calls onCreate on every stored model, then queues a ModelsInitTask holding
 * this manager on the scheduler.
 */
package com.brarario.android.vl;

import com.android.frame.utils.VLUtils;

import java.util.Iterator;

public class VLModelManager {

    VLListMap<String, VLModel> models;



    public VLModelManager() {
        this.models = new VLListMap<String, VLModel>();
    }



    @SuppressWarnings("unchecked")
    public <T> T getModel(Class<T> modelClass) {
        T ret = null;
        if (modelClass != null) {
            String className = modelClass.getName();
            // Returns null when the argument is null or its class was never registered.
            ret = (T) models.get(className);
        }
        return ret;
    }

    public void registerModel(Class<?> modelClass) {
        String className = modelClass.getName();
        // The instance is built by VLUtils.classNew from the class name alone, and the cast
        // requires the result to be a VLModel.
        VLModel model = (VLModel) VLUtils.classNew(className);
        VLDebug.Assert(model != null);
        models.addTail(className, model);
    }

    public void createAndInitModels() {
        for (Iterator<VLModel> iter = models.values(); iter.hasNext(); ) {
            VLModel model = iter.next();
            model.onCreate();
        }
        // follow-up work on the created models runs as a scheduled task
        VLScheduler.instance.schedule(0, 0, new ModelsInitTask(this));
    }

}
