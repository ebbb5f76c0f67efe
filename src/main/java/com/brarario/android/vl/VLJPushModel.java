package com.brarario.android.vl;

import com.android.frame.VLModel;

/**
 * Base for the model that takes JPush's messages: each message's JSON text reaches onPush.
 */
public abstract class VLJPushModel extends VLModel {

    protected abstract void onPush(String json);
}
