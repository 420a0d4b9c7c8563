/*
 * Network checks through ConnectivityManager's active network. getNetworkType names the connection
 * as WIFI, 5G, 4G, 3G, 2G, ETHERNET, BLUETOOTH or VPN. It returns "" when offline, for other
 * network types, or on an exception before a name is set. isNetworkConnected reports whether an
 * active network exists and is connected; checkNetwork also shows the R.string.B0 toast when it
 * finds none.
 */
package com.garsatro.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.garsatro.common.R;
import com.garsatro.common.S;

public class NetU {
    public static String getNetworkType() {
        String netType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) S.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing connectivity service returns the empty string at once.
            if (connectivityManager == null) {
                return "";
            }
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // No active network, or one not yet connected, gives the empty string.
            if (networkInfo == null || !networkInfo.isConnected()) {
                return netType;
            }

            int networkType = networkInfo.getType();
            // Only the active network's transport is named, so a device with both Wi-Fi and mobile
            // data reports whichever is active.
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                netType = "WIFI";
            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                int subType = networkInfo.getSubtype();
                // The NR check is guarded by API level; below Android Q an NR subtype skips it and
                // reaches the fallback, which reports 4G.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && subType == TelephonyManager.NETWORK_TYPE_NR) {
                    netType = "5G";
                } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                    netType = "4G";
                } else if (
                        subType == TelephonyManager.NETWORK_TYPE_HSDPA
                                || subType == TelephonyManager.NETWORK_TYPE_HSPA
                                || subType == TelephonyManager.NETWORK_TYPE_HSPAP
                                || subType == TelephonyManager.NETWORK_TYPE_HSUPA
                                || subType == TelephonyManager.NETWORK_TYPE_EVDO_0
                                || subType == TelephonyManager.NETWORK_TYPE_EVDO_A
                                || subType == TelephonyManager.NETWORK_TYPE_EVDO_B
                                || subType == TelephonyManager.NETWORK_TYPE_EHRPD
                                || subType == TelephonyManager.NETWORK_TYPE_UMTS
                                || subType == TelephonyManager.NETWORK_TYPE_TD_SCDMA
                ) {
                    netType = "3G";
                } else if (subType == TelephonyManager.NETWORK_TYPE_GPRS
                        || subType == TelephonyManager.NETWORK_TYPE_CDMA
                        || subType == TelephonyManager.NETWORK_TYPE_EDGE
                        || subType == TelephonyManager.NETWORK_TYPE_1xRTT
                        || subType == TelephonyManager.NETWORK_TYPE_IDEN
                        || subType == TelephonyManager.NETWORK_TYPE_GSM
                ) {
                    netType = "2G";
                } else {
                    // Subtypes not listed above are sorted by the constants' numeric order: IWLAN
                    // ranks at or above LTE and gives 4G, while NETWORK_TYPE_UNKNOWN falls below
                    // UMTS and gives 2G.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && subType >= TelephonyManager.NETWORK_TYPE_NR) {
                        netType = "5G";
                    } else if (subType >= TelephonyManager.NETWORK_TYPE_LTE) {
                        netType = "4G";
                    } else if (subType >= TelephonyManager.NETWORK_TYPE_UMTS) {
                        netType = "3G";
                    } else {
                        netType = "2G";
                    }
                }
            } else if (networkType == ConnectivityManager.TYPE_ETHERNET) {
                netType = "ETHERNET";
            } else if (networkType == ConnectivityManager.TYPE_BLUETOOTH) {
                netType = "BLUETOOTH";
            } else if (networkType == ConnectivityManager.TYPE_VPN) {
                netType = "VPN";
            }
        } catch (Exception ex) {
            //ignore it
        }
        return netType;
    }

    public static boolean isNetworkConnected() {
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager cm = (ConnectivityManager) S.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean checkNetwork() {
        boolean hasNetwork = isNetworkConnected();
        // The toast follows this check, while the returned value comes from the call above.
        if (!isNetworkConnected()) {
            ToastU.showResource(R.string.B0);
        }
        return hasNetwork;
    }

    /**
     * Both aliases return the isNetworkConnected result without showing a toast.
     */
    public static boolean isConnected() { return isNetworkConnected(); }
    public static boolean isNetworkAvailable() { return isNetworkConnected(); }
}
