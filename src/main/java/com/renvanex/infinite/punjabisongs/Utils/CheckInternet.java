/*
 * Checks network reachability through the stored Context: isNetworkConnected returns true whenever
 * ConnectivityManager reports any active network, without testing that network's connection state.
 */
package com.renvanex.infinite.punjabisongs.Utils;

import android.content.Context;
import android.net.ConnectivityManager;

public class CheckInternet {
	Context mContext;
	public CheckInternet(Context context) {
		this.mContext = context;
	}
	public boolean isNetworkConnected() {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo() != null;
	}
	public String getUserName()
	{
		return "test";
	}
}
