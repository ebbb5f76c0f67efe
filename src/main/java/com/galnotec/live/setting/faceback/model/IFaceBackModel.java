package com.galnotec.live.setting.faceback.model;

import com.android.frame.VLAsyncHandler;

/**
 * 意见反馈: sends the user's feedback with the device data.
 */
public interface IFaceBackModel {
    void submitFeedback(String deviceVersion, String devices, String deviceName, String feedback,
                        String contactInfo, VLAsyncHandler<Boolean> handler);
}
