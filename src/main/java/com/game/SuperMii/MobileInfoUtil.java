package com.game.SuperMii;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

public class MobileInfoUtil {
    private static boolean sIsLogable = false;

    public static void init(boolean isLogable) {
        sIsLogable = isLogable;
    }

    private static void log(String str) {
        if (sIsLogable) {
            Log.i("MobileInfoUtil", str);
        }
    }

    /**
     * The Wi-Fi MAC address as the system reports it, or "" when it reports none. Recent Android
     * versions report a fixed placeholder address to apps.
     */
    public static String getMac(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        log("mac: " + mac);
        return mac == null ? "" : mac;
    }
}
