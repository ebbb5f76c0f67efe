package com.rensano.android.market;

/**
 * Implemented by the adapter's owner and registered through setRefreshListener to reload data.
 */
public interface MarketCoolNumAdapter$RefreshDateListener
{
	public void refresh();
}
