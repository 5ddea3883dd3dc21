/*
 * Reacts to taps on map markers in HomeActivityMap. checkFriend maps the tapped position to an
 * index in listFR, with -1 for no friend. A friend tap updates llFriend and LanguageHelper's
 * selectedIndex and selectedUuid, refreshes both user lists, then posts runnable type 2. A
 * non-friend tap posts runnable type 1 only when the other locations are set. The companion
 * functions build a LocationDialog from those fields and show it.
 */
package com.garravel.gps.trackinglocation.ui.home

import android.os.Handler
import android.util.Log
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.garravel.gps.trackinglocation.model.UUser
import app.ui.dialog.LocationDialog
import app.ads.LanguageHelper

class FriendMarkerClickListener(private val homeMap: HomeActivityMap) : GoogleMap.OnMarkerClickListener {
    override fun onMarkerClick(p0: Marker): Boolean {
        Log.e(homeMap.TAG, "onMarkerClick: " + p0.position.latitude)
        Log.e(homeMap.TAG, "onMarkerClick: " + p0.position.longitude)
        Log.e(homeMap.TAG, "onMarkerClick: " + homeMap.llFriend?.latitude.toString())
        Log.e(homeMap.TAG, "onMarkerClick: " + homeMap.llFriend?.longitude.toString())
        // -1 means the position matched no entry of listFR; any other value is used as an index
        // into it.
        val indexClickMaker: Int = homeMap.checkFriend(p0.position)
        if (indexClickMaker == -1) {
            //show dialog
            if (p0.position != homeMap.firstLocation
                && p0.position != homeMap.llFriend
                && homeMap.ll2 != null
                && homeMap.firstLocation != null
                && homeMap.secondLocation != null
            ) {
                // Handler() binds to the calling thread's Looper, so the runnable runs on that
                // thread one second later.
                Handler().postDelayed(HomeActivityMapRunnable(homeMap, 1), 1000)
            }
        } else {
            homeMap.llFriend = p0.position
            if (indexClickMaker != LanguageHelper.selectedIndex) {
                // The previous index is kept before it is overwritten so both rows can be redrawn.
                // For example, going from 2 to 5 refreshes items 2 and 5.
                val indexSelect: Int = LanguageHelper.selectedIndex
                LanguageHelper.selectedIndex = indexClickMaker
                // The cast and !! throw if that listFR entry is not a UUser or has a null uuid.
                LanguageHelper.selectedUuid = (homeMap.listFR[indexClickMaker] as UUser).uuid!!
                if (homeMap.listUserAdapter != null) {
                    homeMap.listUserAdapter?.notifyItemChanged(indexSelect)
                    homeMap.listUserAdapter?.notifyItemChanged(indexClickMaker)
                }
                if (homeMap.listUserVerAdapter != null) {
                    homeMap.listUserVerAdapter?.notifyItemChanged(indexSelect)
                    homeMap.listUserVerAdapter?.notifyItemChanged(indexClickMaker)
                }
            }
            if (homeMap.llFriend != null && homeMap.firstLocation != null) {
                Handler().postDelayed(HomeActivityMapRunnable(homeMap, 2), 1000)
            }
        }
        // Returning false keeps GoogleMap's default marker behaviour of moving the camera and
        // opening the info window.
        return false
    }

    companion object {
        /**
         * Throws NullPointerException if llFriend or firstLocation is null; llFriend fills both
         * the first and third arguments.
         */
        fun showFriendLocationDialog(homeMap: HomeActivityMap) {
            val locationDialog = LocationDialog(
                homeMap, homeMap.llFriend!!, homeMap.firstLocation!!, homeMap.llFriend!!,
                homeMap.addressSelect
            )
            locationDialog.show()
        }

        /**
         * Needs ll2, firstLocation and secondLocation all non-null, or the !! throws.
         */
        fun showSelectedLocationDialog(homeMap: HomeActivityMap) {
            val locationDialog = LocationDialog(
                homeMap, homeMap.ll2!!, homeMap.firstLocation!!, homeMap.secondLocation!!,
                homeMap.addressSelect
            )
            locationDialog.show()
        }
    }
}
