// Stand-in for AndroidUtilCode's NetworkUtils proxy and VPN checks under the names the code calls
// (b for isBehindProxy, c for isUsingVPN); each works on the running app's connectivity.
package com.blankj.utilcode.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

public final class m_2 {
    private m_2() {
    }

    /** True when a system HTTP proxy is set. */
    public static boolean b() {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /** True when the active network goes through a VPN. */
    public static boolean c() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
