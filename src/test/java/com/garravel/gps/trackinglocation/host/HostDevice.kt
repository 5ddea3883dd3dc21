/*
 * Each test or run calls prepare before the app reads the keystore or network state. It installs
 * the keystore provider and then renames every network info ConnectivityManager reports.
 */
package com.garravel.gps.trackinglocation.host

import android.content.Context
import android.net.ConnectivityManager
import keystore.AndroidKeyStoreProvider
import org.robolectric.util.ReflectionHelpers

/**
 * What a device gives the app and Robolectric does not: the Android Keystore, and network infos
 * that carry their type names ("WIFI", "MOBILE").
 */
object HostDevice {
    fun prepare(context: Context) {
        AndroidKeyStoreProvider.install()
        val cm = context.getSystemService(ConnectivityManager::class.java)
        @Suppress("DEPRECATION")
        for (info in cm.allNetworkInfo) {
            // Any type other than wifi is named MOBILE.
            val name = if (info.type == ConnectivityManager.TYPE_WIFI) "WIFI" else "MOBILE"
            // The name is set by reflection because NetworkInfo offers no setter for it.
            ReflectionHelpers.setField(info, "mTypeName", name)
        }
    }
}
