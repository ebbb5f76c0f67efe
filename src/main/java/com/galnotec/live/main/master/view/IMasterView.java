/*
 * View contract for the master list: it supplies the page size for each request and redraws one
 * row after a follow change.
 */
package com.galnotec.live.main.master.view;

import com.galnotec.live.app.view.IWoboListView;
import com.galnotec.live.main.master.bean.MasterBean;
import com.galnotec.live.main.master.view.adapter.MasterAdapter;

public interface IMasterView extends IWoboListView {
	int getPageSize();

	void updateMaster(MasterAdapter.ViewHolder holder,
			MasterBean bean);
}
