/*
 * Carries what OnlineRemindDialog shows, the head image URL and hint text, plus a room user name.
 */
package com.rensano.android.user.onlineremind;

import android.text.SpannableString;

import java.io.Serializable;

@Deprecated
public class OnlineDataBean implements Serializable {
	private static final long serialVersionUID = 966009864262352048L;
	public String roomUserName;
	public String imageHeadUrl;
	public SpannableString mHitMsg;
}
