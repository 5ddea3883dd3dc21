/*
 * Runs the success step for several screens, selected by kind. target is the object acted on, and
 * p1 is the task's result, cast to whatever type each kind expects. The steps are: saving a device
 * or user id, applying a fetched location to the map screen, deleting a notification, toggling or
 * returning a saved address, and applying remote settings at splash before starting the location
 * service. Every kind returns Unit except kind 1, which passes on whatever
 * LocationService.onUserSnapshot returns.
 */
package app.callbacks

import android.content.Intent
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callback.UiDispatcher
import com.google.firebase.firestore.DocumentSnapshot
import com.garravel.gps.trackinglocation.R
import java.io.Serializable

/**
 * Success callback shared by several screens; [kind] selects the handler and [target] is the
 * object the handler works on.
 */
class SwitchCallback(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val activity = target as com.garravel.gps.trackinglocation.Application

                // Kind 0 logs the Application's deviceId and stores it as the saved id.
                android.util.Log.e(activity.fbRegisterTag, "addOnSuccessListener: ${activity.deviceId}")
                ads.nativebinding.AppUtils.saveUuid(activity, activity.deviceId)
            }
            1 -> {
                val nameHolder = target as kotlin.jvm.internal.Ref.ObjectRef<String?>
                val snapshot = p1 as DocumentSnapshot

                // The name holder is passed on so the helper can write into it, and the helper's
                // return value becomes this callback's result.
                return com.garravel.gps.trackinglocation.network.LocationService.onUserSnapshot(nameHolder, snapshot)
            }
            2 -> {
                val activity = target as com.garravel.gps.trackinglocation.ui.findtheway.FindTheWayActivity
                // When no location is available, p1 is null and the whole block is skipped,
                // leaving the map as it was.
                val loc = p1 as android.location.Location?

                loc?.let {
                    // markerLatLng and myLatLng end up holding the same LatLng built from the new
                    // coordinates, and the camera then zooms to it at level 18. googleMap must
                    // already be set, or the !! throws.
                    activity.latitude = it.latitude
                    activity.longitude = it.longitude
                    activity.markerLatLng = com.google.android.gms.maps.model.LatLng(activity.latitude, activity.longitude)
                    activity.myLatLng = activity.markerLatLng
                    activity.myAddress()
                    activity.drawMyMarker()
                    activity.googleMap!!.animateCamera(
                        com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(
                            activity.markerLatLng!!,
                            18F
                        )
                    )
                }
            }
            3 -> {
                val activity = target as com.garravel.gps.trackinglocation.ui.notification.NotifiActivity
                val position = p1 as Int

                // The row is deleted through the DAO, which is skipped if getInstance returns
                // null. The in-memory list is then replaced by a fresh getAll() instead of having
                // one element removed, so positions follow the table's current contents.
                com.garravel.gps.trackinglocation.database.MyDatabase.getInstance(activity)
                    ?.historyDao()
                    ?.delete(activity.notifications[position] as com.garravel.gps.trackinglocation.model.AlertHistoryEntity)
                activity.notifications.clear()
                activity.notifications = com.garravel.gps.trackinglocation.database.MyDatabase.getInstance(activity)?.historyDao()!!.getAll() as ArrayList<Any>
                // runOnUiThread makes the refresh run on the UI thread even when this callback is
                // called from another thread.
                activity.runOnUiThread((UiDispatcher(activity, 10)))
            }
            4 -> {
                val activity = target as com.garravel.gps.trackinglocation.ui.register.RegisterActivity

                // Kind 4 stores the registered uuid, confirms with a toast, and closes the loading
                // dialog (the !! throws if it is null). It then opens the home map and finishes,
                // so registration is not left on the back stack.
                android.util.Log.e(activity.TAG, "addOnSuccessListener: ${activity.uuid}")
                ads.nativebinding.AppUtils.saveUuid(activity, activity.uuid)
                Toast.makeText(activity, activity.getString(R.string.login_success), Toast.LENGTH_SHORT).show()
                activity.loadingDialog!!.dismiss()
                activity.startActivity(com.garravel.gps.trackinglocation.ui.home.HomeActivityMap.newIntent(activity))
                activity.finish()
            }
            5 -> {
                val activity = target as com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity
                val position = p1 as Int

                // There are three modes. With reloadAdsFlag set, a tap toggles the address's
                // selection. Otherwise, when the screen came from home, home is started again with
                // the address. In any other case, the address is broadcast and the screen goes
                // back.
                if (com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity.reloadAdsFlag) {
                    // Toggle the tapped address in the shared selection
                    val item = activity.addresses!![position]
                    val cache = com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity.addressCache
                    // Membership is checked by id. For example, tapping an item with id 7 when no
                    // cached entry has id 7 gives an empty filter, so the item is added, and a
                    // second tap removes it. If the cache is null, filtered is null, and the
                    // remove in the else branch does nothing.
                    val filtered = cache?.filter { it.id == item.id }

                    if (filtered != null && filtered.isEmpty()) {
                        cache?.add(item)
                    } else {
                        cache?.remove(item)
                    }
                    // Only the tapped row is redrawn, not the whole list.
                    activity.adapter?.notifyItemChanged(position)
                } else if (activity.isHome) {
                    System.currentTimeMillis()
                    val home = Intent(Intent(activity, com.garravel.gps.trackinglocation.ui.home.HomeActivityMap::class.java))
                    // Both routes send the address as a Serializable extra with key
                    // "changeSelect". The home route starts a new home activity, while the other
                    // route sends the extra in a "key_home" local broadcast and pops this screen.
                    home.putExtra("address", activity.addresses!![position] as Serializable)
                    home.putExtra("key", "changeSelect")
                    activity.startActivity(home)
                    activity.finish()
                } else {
                    val result = Intent("key_home")
                    result.putExtra("address", activity.addresses!![position] as Serializable)
                    result.putExtra("key", "changeSelect")
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(result)
                    activity.onBackPressedDispatcher.onBackPressed()
                }
            }
            else -> {
                val activity = target as com.garravel.gps.trackinglocation.ui.splash.SplashActivity
                val snapshot = p1 as com.google.firebase.firestore.QuerySnapshot

                // An empty query result changes no settings and starts no service.
                if (!snapshot.isEmpty) {
                    val doc = snapshot.documents.first()
                    // get returns null for a missing field, and null.toString() is "null". So a
                    // missing run_background gives false, and missing numeric fields fail to parse
                    // and keep their current values. For example, a min_time_gps of 5000 sets the
                    // interval to 5000.
                    app.ads.LanguageHelper.isDebug = doc.get("run_background").toString() == "1"
                    android.util.Log.e("TAG", "getAppSetting1111: ${app.ads.LanguageHelper.isDebug}")
                    // Unparsable values keep the current setting
                    app.ads.LanguageHelper.updateIntervalMillis = doc.get("min_time_gps").toString().toLongOrNull() ?: app.ads.LanguageHelper.updateIntervalMillis
                    app.ads.LanguageHelper.minDistanceMeters = doc.get("min_distance_gps").toString().toFloatOrNull() ?: app.ads.LanguageHelper.minDistanceMeters
                    app.ads.LanguageHelper.maxZoneRadius = doc.get("max_zone_radius").toString().toIntOrNull() ?: app.ads.LanguageHelper.maxZoneRadius
                    app.ads.LanguageHelper.maxZoneCount = doc.get("max_zone_added").toString().toIntOrNull() ?: app.ads.LanguageHelper.maxZoneCount
                    android.util.Log.e("TAG", "startLocationService: start")
                    // The service starts only when fine location is granted. From API 26 it must
                    // go through startForegroundService, and before that a plain startService is
                    // used.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            androidx.core.content.ContextCompat.startForegroundService(
                                activity,
                                Intent(activity, com.garravel.gps.trackinglocation.network.LocationService::class.java)
                            )
                        } else {
                            activity.startService(Intent(activity, com.garravel.gps.trackinglocation.network.LocationService::class.java))
                        }
                    }
                }
            }
        }
        return Unit
    }
}
