/*
 * Lazily created singleton that tracks the active network as an integer code and tells listeners
 * when it changes. The constructor registers a receiver for connectivity broadcasts on the
 * application context and computes the starting type; each broadcast recomputes it. A direct
 * switch between two connected types is reported as two changes passing through the none code.
 */
package com.android.frame;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class VLConnectivityManager
{
	private static VLConnectivityManager instance = null;

	public static VLConnectivityManager getInstance() {
		if (instance == null) {
			instance = new VLConnectivityManager();
		}

		return instance;
	}

	public static boolean isConnectedType(int networkType) {
		// Codes 2, 3 and 4 are the connected types set by updateNetworkType; 1 and anything else
		// count as not connected.
		if (networkType == 2
				|| networkType == 3
				|| networkType == 4) {
			return true;
		} else {
			return false;
		}
	}
	
	public interface VLConnectivityListener {

		public void onNetworkTypeChanged(int oldType, int newType);

	}

	// 仅仅内部调用
	private VLConnectivityManager() {

		Context context = VLApplication.getInstance();
		connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
				
		context.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {

				updateNetworkType();
			}

		}, filter);

		// Field initializers run before this body, so listeners exists here but is empty, and the
		// first value is set without any notification.
		updateNetworkType();
	}

	private List<VLConnectivityListener> listeners = new ArrayList<VLConnectivityListener>();


	private ConnectivityManager connectivityManager = null;

	private int networkType = 1;

	// network types: 1 none, 2 mobile, 3 wifi, 4 other
	private void updateNetworkType() {
		int wType;
		NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				wType = 2;
			} else if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				wType = 3;
			} else {
				wType = 4;
			}
		} else {
			wType = 1;
		}
		if (networkType != wType) {
			// Example: wifi to mobile (3 to 2) sends listeners (3, 1) and then (1, 2), so they
			// always see a disconnect between two connected types.
			if (networkType != 1
					&& wType != 1) {
				int temp = networkType;
				networkType = 1;

				for (VLConnectivityListener listener : listeners) {
					listener.onNetworkTypeChanged(temp, networkType);
				}
			}

			int temp = networkType;
			networkType = wType;

			for (VLConnectivityListener listener : listeners) {
				listener.onNetworkTypeChanged(temp, wType);
			}

		}
		
	}

	
	public int getNetworkType() {
		return networkType;
	}

	public void addListener(VLConnectivityListener listener) {
		// Duplicates are not filtered, so adding the same listener twice delivers each change
		// twice.
		listeners.add(listener);
	}

}
