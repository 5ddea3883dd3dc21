/*
 * Checks connectivity on each broadcast and opens NoInternetActivity when offline, unless
 * LanguageHelper.isPremium is true. isOnline asks ConnectivityManager for the active network, and
 * any NullPointerException there counts as offline. If the screen cannot be started, the receiver
 * tries to unregister itself and ignores any failure to do so.
 */
package com.garravel.gps.trackinglocation.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.ads.LanguageHelper
import com.garravel.gps.trackinglocation.ui.nointernet.NoInternetActivity

class NetworkReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val online = try {
            isOnline(context)
        } catch (e: NullPointerException) {
            e.printStackTrace()
            return
        }
        try {
            // When a lookup fails, isOnline returns false, so users who are not premium also see
            // the screen then.
            if (!online && !LanguageHelper.isPremium) {
                context.startActivity(Intent(context, NoInternetActivity::class.java))
            }
        } catch (e: Exception) {
            // The offline screen could not be opened; stop listening
            try { context.unregisterReceiver(this) } catch (ignored: Exception) {}
        }
    }

    private fun isOnline(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val net = cm.activeNetworkInfo
            // A null active network and a present but unconnected one both count as offline.
            return net != null && net.isConnected
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // This line is reached only after a caught exception.
        return false
    }

    companion object {
        private const val TAG = "NetworkReceiver"
    }
}
