/*
 * Checks connectivity: isNetworkConnected returns true only when the system reports an active
 * network that is connected, and false when there is no active network.
 */
package com.melvalia.videos.forall.funnyclips;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Tariq_Constants {
	
	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
	
}
