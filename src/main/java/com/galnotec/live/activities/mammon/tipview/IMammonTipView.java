/*
 * Marker interface that fixes ITipView to the mammon tip dialog.
 */
package com.galnotec.live.activities.mammon.tipview;

import com.galnotec.live.activities.base.view.tipview.ITipView;

public interface IMammonTipView<T> extends ITipView<T> {
}
