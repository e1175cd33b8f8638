/*
 * Tracks whether the device is online and whether the current network uses a VPN, and passes only
 * changes to a ConnectivityListener. The constructor takes the starting connected flag from
 * AppStateHelper and looks up the system ConnectivityManager. networkCallback then updates the
 * connected and vpnActive flags as the system reports networks. While a VPN is marked active,
 * availability and loss events are ignored, so connectivity reports resume only after a
 * capabilities update clears the VPN flag.
 */
package com.valmenex;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import androidx.annotation.NonNull;

import app.storage.AppStateHelper;
import app.storage.PrefsStore;

public class ConnectivityMonitor {

    public interface ConnectivityListener {
        void onConnectivityChanged(boolean isConnected);
        void onVpnChanged(boolean isVpn);
    }

    public final Context context;
    public final ConnectivityListener listener;
    public final ConnectivityManager connectivityManager;
    public boolean vpnActive = false;
    public boolean connected;

    public ConnectivityMonitor(Context context,
                               ConnectivityListener listener) {
        this.context = context;
        this.listener = listener;
        this.connected = AppStateHelper.isNetworkConnected(context);

        connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final ConnectivityManager.NetworkCallback networkCallback =
            new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(@NonNull Network network) {
                    // Reports true only on a false-to-true change, so repeated onAvailable calls
                    // for several networks fire once; with a VPN active, connected is left as it
                    // was.
                    if (!connected && !vpnActive) {
                        listener.onConnectivityChanged(true);
                        connected = true;
                    }
                }

                @Override
                public void onLost(@NonNull Network network) {
                    // Mirrors onAvailable: reports false only when the flag was true and no VPN is
                    // marked active.
                    if (connected && !vpnActive) {
                        listener.onConnectivityChanged(false);
                        connected = false;
                    }
                }

                @Override
                public void onCapabilitiesChanged(
                        @NonNull Network network,
                        @NonNull NetworkCapabilities capabilities) {
                    super.onCapabilitiesChanged(network, capabilities);
                    // VPN tracking runs only when the stored IS_RESTRICT_VPN value is exactly 1;
                    // otherwise vpnActive keeps its last value (false at start), and the listener
                    // hears only real changes.
                    if (PrefsStore.create(context).loadInt("IS_RESTRICT_VPN") == 1) {
                        boolean isVpn = capabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_VPN);
                        if (isVpn != vpnActive) {
                            vpnActive = isVpn;
                            listener.onVpnChanged(isVpn);
                        }
                    }
                }
            };
}
