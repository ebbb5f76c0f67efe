/*
 * Records the host being shown in mHost, then hands playback of the video path in the layout to
 * the base start method.
 */
package com.rensano.android.app;

import android.widget.FrameLayout;

import com.brarario.android.vl.VLVitamioModel;
import com.rensano.android.attention.HostBean;

public class Xiu8VitamioModel extends VLVitamioModel
{
	public HostBean mHost;
	
	public void start(HostBean host , String videoPath,FrameLayout layout){
		this.mHost = host;
		start(videoPath, layout);
	}
	

}
