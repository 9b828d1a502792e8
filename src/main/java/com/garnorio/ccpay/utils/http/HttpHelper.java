/*
 * Reports whether traffic may go through a proxy or VPN. isWifiProxy reads the proxy host and port
 * from system properties on ICS and later, or from android.net.Proxy before that. isVpnOn asks
 * ConnectivityManager about VPN transport, and isIllegalNetwork combines both checks, returning
 * false when either one throws.
 */
package com.garnorio.ccpay.utils.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Build;
import android.text.TextUtils;

import com.garnorio.ccpay.utils.Logger;

public class HttpHelper {


    /**
     * A proxy counts only when the host is non-empty and the port is not -1.
     */
    public static boolean isWifiProxy(Context context) {
        final boolean IS_ICS_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        if (IS_ICS_OR_LATER) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port property becomes -1, which makes the result false.
            if (portStr == null) {
                portStr = "-1";
            }
            // A non-numeric port throws here; only isIllegalNetwork catches it.
            proxyPort = Integer.parseInt(portStr);
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        Logger.i("代理信息", "proxyAddress :" + proxyAddress + "prot : " + proxyPort);
        boolean ret = true;
        if (TextUtils.isEmpty(proxyAddress) || proxyPort == -1) {
            ret = false;
        }
        return ret;

    }

    public static boolean isVpnOn(Context context) {
        final boolean isM = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean vpnNetwork = false;
        if (isM) {
            // On M and later the capabilities of the active network are checked; older versions
            // ask whether the TYPE_VPN network is connected or connecting.
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(activeNetwork);
            vpnNetwork = caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } else {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN);
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                vpnNetwork = true;
            }
        }
        return vpnNetwork;
    }

    public static boolean isIllegalNetwork(Context context) {
        boolean isFound = false;
        try {
            // The VPN check runs only when no proxy is found, and an exception from either check
            // leaves the result false.
            if (isWifiProxy(context) || isVpnOn(context)) {
                isFound = true;
            }
        } catch (Exception ex) {
        }
        return isFound;
    }

}
