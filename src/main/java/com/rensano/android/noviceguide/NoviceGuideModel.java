/*
 * Holds the current guide step key in memory; onCreate seeds it from the persisted flags and
 * Noviceguide overwrites it later, and setting it persists nothing.
 */
package com.rensano.android.noviceguide;

import com.android.frame.VLModel;

public class NoviceGuideModel extends VLModel {
    private String currentNoviceKey = "";

    /***
     * 获取当前新手sharepreference保存任务 key
     */
    public String getcurrentNoviceKey() {
        return currentNoviceKey;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        currentNoviceKey = NoviceGuidanceUtils.getCurrentNovcieKey();
    }

    /***
     * 设置当前新手sharepreference保存任务 key
     */
    public void setNextCurrentNoviceKey(String key) {

        currentNoviceKey = key;
    }

}
