package com.rensano.android.search;

import com.android.frame.VLModel;

/**
 * The model of searching hosts, registered by Xiu8Application.
 */
public class SearchModel extends VLModel {
}
