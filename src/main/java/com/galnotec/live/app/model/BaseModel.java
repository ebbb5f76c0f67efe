/*
 * Base for models whose constructor calls the overridable onCreate before subclass fields
 * initialise.
 */
package com.galnotec.live.app.model;

public abstract class BaseModel {

    public BaseModel() {
        onCreate();
    }

    public void onCreate() {
    }
}
