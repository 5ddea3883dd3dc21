/*
 * Carries out the action of one FindTheWayActivity control, picked by the type fixed when the
 * listener is built, so each control gets its own instance. All data read and written lives on the
 * activity: the start and destination positions and addresses, the marker position and the bound
 * views. Place searches come back through the activity's result handler, which tells them apart by
 * the request code sent here.
 */
package actions

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.ui.findtheway.FindTheWayActivity

/**
 * FindTheWayActivity's buttons; [type] picks the action: 0 and 1 open the Places search for the
 * start and the destination, 2 swaps start and destination, 3 goes back to the own location, 4
 * leaves the screen, 5 opens directions from the start to the destination in a maps app.
 */
class FindTheWayClickListener(val activity: FindTheWayActivity, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0, 1 -> {
                // The overlay fills in only these four fields of the chosen Place, and other
                // fields of the result are left unset.
                val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
                val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(activity)
                // The request code tells the activity's result handler whether the picked place
                // fills the start or the destination.
                activity.startActivityForResult(
                    intent,
                    if (type == 0) activity.startPlaceRequestCode else activity.destinationPlaceRequestCode
                )
            }
            2 -> {
                // The old start is kept in locals first. Without them, the start would already
                // hold the destination when it is copied across, and both ends would end up equal.
                val start = activity.myLatLng
                val startAddress = activity.currentAddress
                activity.myLatLng = activity.destinationLatLng
                // The marker position follows the new start, as the keyboard search does for type
                // 0.
                activity.markerLatLng = activity.myLatLng
                activity.currentAddress = activity.destinationAddress
                activity.destinationLatLng = start
                activity.destinationAddress = startAddress
                activity.binding.edtSearch1.setText(activity.currentAddress)
                activity.binding.edtSearch2.setText(activity.destinationAddress)
                activity.binding.tvContentInfo.text = activity.destinationAddress
                // Markers are redrawn only after every field is swapped, so both read the new
                // values.
                activity.drawMyMarker()
                activity.updateDestinationMarker()
            }
            3 -> activity.fetchLastLocation()
            4 -> activity.onBackPressed()
            else -> {
                val start = activity.myLatLng
                val destination = activity.destinationLatLng
                // If either point is unset, the click does nothing.
                if (start != null && destination != null) {
                    // Example: start (10.5, 106.7) and destination (10.8, 106.6) give
                    // saddr=10.5,106.7&daddr=10.8,106.6 in the URL.
                    val uri = Uri.parse(
                        "http://maps.google.com/maps?f=d&hl=en&saddr=" + start.latitude + "," + start.longitude +
                            "&daddr=" + destination.latitude + "," + destination.longitude
                    )
                    // The chooser lets the user pick any installed app that opens this URL.
                    activity.startActivity(
                        Intent.createChooser(Intent(Intent.ACTION_VIEW, uri), activity.getString(R.string.select))
                    )
                }
            }
        }
    }
}
