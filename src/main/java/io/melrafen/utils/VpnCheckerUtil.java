/*
 * Static check over every network that ConnectivityManager reports. It returns true as soon as one
 * of them has the VPN transport.
 */
package io.melrafen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Tells whether any current network goes through a VPN.
 */
public class VpnCheckerUtil {

    public static boolean isVpnActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service gives false, the same answer as no VPN.
        if (cm == null) {
            return false;
        }
        for (Network network : cm.getAllNetworks()) {
            // Capabilities can be null for a network that has just gone away, and such a network
            // is skipped.
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                return true;
            }
        }
        return false;
    }
}
