/*
 * Reports whether the device has a connected network through one shared instance, whose
 * connectivity manager is set again from the application context on each getInstance call.
 */
package com.belmera.crickfever;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, read from the connectivity service.
 */
public class AppStatus {

	private static AppStatus instance;
	private ConnectivityManager connectivityManager;

	public static AppStatus getInstance(Context context) {
		if (instance == null) {
			instance = new AppStatus();
		}
		// Reset on every call, so isOnline works only after getInstance has run at least once.
		instance.connectivityManager = (ConnectivityManager) context.getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return instance;
	}

	public boolean isOnline() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
