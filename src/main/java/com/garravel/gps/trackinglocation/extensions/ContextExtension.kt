/*
 * Context helpers that check connectivity, switch the locale, show a toast near the top of the
 * screen and test whether a service is running. Each function stands alone and looks up its system
 * service at the time it is called.
 */
package com.garravel.gps.trackinglocation.extensions

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.garravel.gps.trackinglocation.R
import java.util.Locale

fun Context.hasNetworkConnection(): Boolean {
    var mobile = false
    var wifi = false
    // Checks every network the manager reports; a connected WIFI or MOBILE entry makes the result
    // true, and other network types are ignored.
    val info = (this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).allNetworkInfo
    info.forEach {
        if (it.typeName.equals("WIFI", ignoreCase = true))
            if (it.isConnected)
                wifi = true
        if (it.typeName.equals("MOBILE", ignoreCase = true))
            if (it.isConnected)
                mobile = true
    }
    return wifi || mobile
}

fun Context.setLocale(language: String?) {
    val config = resources.configuration
    // A null or empty language falls back to the device default locale; for example, "fr" gives
    // Locale("fr").
    val locale = if (language.isNullOrEmpty()) Locale.getDefault() else Locale(language)
    config.setLocale(locale)
    config.setLayoutDirection(locale)
    @Suppress("DEPRECATION")
    resources.updateConfiguration(config, resources.displayMetrics)
}

fun Context.showCustomToastAtTop(str: String) {
    val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val layout = inflater.inflate(R.layout.custom_toast_layout, null)

    val toastMessage = layout.findViewById<TextView>(R.id.customToastMessage)
    toastMessage.text = str

    val toast = Toast(this)
    toast.duration = Toast.LENGTH_SHORT
    toast.view = layout
    // The 50 offset is in pixels below the top edge.
    toast.setGravity(Gravity.TOP, 0, 50) // Adjust the Y offset as needed

    toast.show()
}


fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    val services = manager?.getRunningServices(Integer.MAX_VALUE) ?: emptyList()
    for (service in services) if (serviceClass.name == service.service.className) return true
    return false
}
