/*
 * Holds the charge-back configuration, fetched from a static resource URL, in a lazily created
 * singleton. requestConfig issues a GET and, on success, replaces the stored config with the
 * parsed JSON; a failure keeps the previous value. getConfig and isActive both read that field, so
 * they see null, or inactive, until a request has succeeded.
 */
package com.galnotec.live.activities.chargeback.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.activities.chargeback.bean.ChargeBackConfig;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlStaticResourceConstants;

public class ChargeBackModel implements IChargeBackModel {
    private ChargeBackConfig config;

    public static ChargeBackModel getInstance() {
        return ChargeBackModelHolder.INSTANCE;
    }

    /**
     * The holder class defers creating the instance until getInstance first touches it, and class
     * initialization makes that creation happen once.
     */
    private static final class ChargeBackModelHolder {
        public static ChargeBackModel INSTANCE = new ChargeBackModel();
    }

    public void requestConfig() {
        WboHttpEngine.createSchemeRegistry().get(
                WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlStaticResourceConstants.rebateConfigUrl, null),
                new VLAsyncHandler<String>(this, 2) {
            @Override
            protected void onResult(boolean success) {
                if (success) {
                    config = VLJsonParseUtils.json2Obj(getResult(), ChargeBackConfig.class);
                }
            }
        });
    }

    public ChargeBackConfig getConfig() {
        return config;
    }

    public boolean isActive() {
        // Active needs a loaded config with status 1 and the current time strictly between start
        // and end. For example, with start 1000 and end 2000, the model is active at 1500 but not
        // at 1000 or 2000.
        return config != null
                && config.getOpenStatstus() == 1
                && System.currentTimeMillis() < config.getEndTime()
                && System.currentTimeMillis() > config.getStartTime();
    }
}
