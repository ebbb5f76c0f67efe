package com.rensano.android.exit;

import com.android.frame.VLModel;

/**
 * The model of leaving the app, registered by Xiu8Application; ExitApplacationDialog ends the app.
 */
public class ExitModel extends VLModel {
}
