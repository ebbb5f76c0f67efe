package com.galnotec.live.app.config;

import com.galnotec.live.app.model.BaseModel;

public class ConfigurationModel extends BaseModel {

    private ConfigurationModel() {

    }

    /**
     * The instance is created the first time the holder class is touched. The BaseModel
     * constructor then calls onCreate.
     */
    private static class ConfigurationModelHolder {
        public static ConfigurationModel instance = new ConfigurationModel();
    }
}
