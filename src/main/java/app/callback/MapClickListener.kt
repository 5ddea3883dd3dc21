/*
 * Receives map taps and acts by kind. Only kind 4 is handled; any other kind ignores the tap.
 */
package app.callback

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.garravel.gps.trackinglocation.ui.findtheway.FindTheWayActivity

/**
 * Map taps; [kind] 4 (FindTheWayActivity) makes the tapped point the destination.
 */
class MapClickListener(val target: Any, val kind: Int) : GoogleMap.OnMapClickListener {
    override fun onMapClick(point: LatLng) {
        when (kind) {
            4 -> {
                // For kind 4 the target must be a FindTheWayActivity, or the cast throws
                // ClassCastException.
                val activity = target as FindTheWayActivity
                activity.destinationLatLng = point
                activity.updateDestinationAddress()
            }
        }
    }
}
