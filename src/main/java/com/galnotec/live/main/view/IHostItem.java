/*
 * Contract for a host tile view: it can be bound to a regular or a hot HostBean, exposes its root
 * view, and reports clicks with itself and its bean.
 */
package com.galnotec.live.main.view;

import android.view.View;

import com.galnotec.live.app.view.IComponentView;
import com.galnotec.live.main.HostBean;

public interface IHostItem extends IComponentView {
	void setOnHostClickListener(OnHostClickListener listener);

	void setHostBean(HostBean hostBean);

	void setHotHostBean(HostBean hotHostBean);

	View getCovertView();

	public interface OnHostClickListener {
		void onHostClick(IHostItem hostItem, HostBean hostBean);
	}
}
