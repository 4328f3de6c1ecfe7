/*
 * Reports whether the active network has a VPN transport; when no capabilities come back for it,
 * the answer is false.
 */
package com.torritix.tourbd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public class VpnDetection {
	
	public static boolean IsVpnConnected(Context _context) {
		ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
		return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
	}
}
