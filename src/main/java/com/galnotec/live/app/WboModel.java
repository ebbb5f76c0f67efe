/*
 * Empty VLModel subclass that inherits all behaviour and adds nothing.
 */
package com.galnotec.live.app;

import com.android.frame.VLModel;

public class WboModel extends VLModel {

}
