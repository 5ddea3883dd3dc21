/*
 * When the keyboard action fires in FindTheWayActivity's start or destination field, the typed
 * text is turned into coordinates with the platform Geocoder. The result is handed to the activity
 * and the camera moves there.
 */
package actions

import android.location.Geocoder
import android.view.KeyEvent
import android.widget.TextView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.garravel.gps.trackinglocation.ui.findtheway.FindTheWayActivity
import java.io.IOException
import java.util.Locale

/**
 * Keyboard search in FindTheWayActivity's typed fields: the text is geocoded by name and the first
 * match becomes the start ([type] 0) or the destination ([type] 1).
 */
class FindTheWayEditorActionListener(val activity: FindTheWayActivity, val type: Int) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        val key = textView?.text.toString().trim()
        if (key.isEmpty()) {
            // Returning false leaves the key action unconsumed, so an empty field behaves as it
            // would without this listener.
            return false
        }
        textView?.clearFocus()
        try {
            // getFromLocationName runs on the calling thread and throws IOException when the
            // lookup service fails. At most one match is asked for.
            val addresses = Geocoder(activity, Locale.getDefault()).getFromLocationName(key, 1)
            if (!addresses.isNullOrEmpty()) {
                val position = LatLng(addresses[0].latitude, addresses[0].longitude)
                if (type == 0) {
                    activity.myLatLng = position
                    activity.markerLatLng = position
                    activity.readAddressFromInput()
                    activity.drawMyMarker()
                } else {
                    activity.destinationLatLng = position
                    activity.updateDestinationAddress()
                }
                // Zoom 18 frames the found place closely. When no match came back, the camera does
                // not move.
                activity.googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 18f))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // The action counts as handled even when nothing was found or the lookup failed.
        return true
    }
}
