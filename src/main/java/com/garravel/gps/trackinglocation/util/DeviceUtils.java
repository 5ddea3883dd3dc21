/*
 * Provides three static helpers that take a Context: a network check over ConnectivityManager, a
 * short toast, and a scan of running services for LocationService. The class cannot be
 * instantiated.
 */
package com.garravel.gps.trackinglocation.util;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.garravel.gps.trackinglocation.network.LocationService;

/**
 * Network check, short toast and LocationService running check (the same checks as
 * extensions/ContextExtension.kt).
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * True only if a WIFI or MOBILE network reports connected.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean wifi = false;
        boolean mobile = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any other network type, such as ethernet or a VPN on its own, counts as offline. With no
        // networks listed the result is false.
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            if (info.getTypeName().equalsIgnoreCase("WIFI") && info.isConnected()) wifi = true;
            if (info.getTypeName().equalsIgnoreCase("MOBILE") && info.isConnected()) mobile = true;
        }
        return wifi || mobile;
    }

    /**
     * Must be called on a thread with a Looper, as Toast requires.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether LocationService is among the running services (on newer Android only the app's own
     * services are listed).
     */
    public static boolean isLocationServiceRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) return false;
        // Integer.MAX_VALUE lifts the cap on the list length. The match is on the full class name.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (LocationService.class.getName().equals(service.service.getClassName())) return true;
        }
        return false;
    }
}
