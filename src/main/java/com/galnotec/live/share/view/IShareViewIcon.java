/*
 * Describes a share button widget: hint visibility, clickability, the click handler and the icon
 * image.
 */
package com.galnotec.live.share.view;

import android.view.View;

public interface IShareViewIcon {

	public void setHintVisible(boolean isGone);

	public void setClickable(boolean b);

	public void setOnClick(View.OnClickListener listener);

	public void setOrientationStyle(int gravity);
}
