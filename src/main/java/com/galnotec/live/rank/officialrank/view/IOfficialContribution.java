/*
 * Contract the presenter relies on to reach the contribution layouts, show errors and obtain a
 * Context.
 */
package com.galnotec.live.rank.officialrank.view;

import android.content.Context;

import java.util.List;

public interface IOfficialContribution {
	public List<OfficialContributionLayout> getLayouts();

	public void showError(int code, String ret_fail);

	public Context getContext();
}
