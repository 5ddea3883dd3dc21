/*
 * Shows a full-screen dialog for one map point. Construction inflates dialog_location, checks that
 * each required child view exists and builds the binding. onCreate then fills in street and
 * address from the device Geocoder and labels the save control by whether extra holds a saved
 * address. It also wires three views to SaveLocationClickListener and, when AppUtils allows it,
 * starts a background reverse-geocoding request.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.maps.model.LatLng
import com.garravel.gps.trackinglocation.R
import com.makeramen.roundedimageview.RoundedImageView

import ads.nativebinding.AppUtils

import app.ads.LanguageHelper

import databinding.LocationDialogBinding

import com.garravel.gps.trackinglocation.database.MySaveAddress

import com.google.maps.GeoApiContext
import com.google.maps.GeocodingApi

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Collections
import java.util.Locale
import kotlin.concurrent.thread

import androidx.viewbinding.ViewBindings

/**
 * location feeds both reverse-geocoding lookups and extra picks the save or edit label; JvmField
 * exposes each of these to Java code as a plain field instead of through getters.
 */
class LocationDialog(
    context: Context,
    @JvmField val location: LatLng,
    @JvmField val origin: LatLng,
    @JvmField val destination: LatLng,
    @JvmField var extra: MySaveAddress?
) : Dialog(context) {

    /**
     * Assigned once in init, so it is complete before Dialog calls onCreate on first show.
     */
    @JvmField val binding: LocationDialogBinding
    @JvmField var bitmap: Bitmap? = null

    init {

        val base = layoutInflater.inflate(R.layout.dialog_location, null, false)
        binding = run {
            // missingId is moved to each id just before that lookup, so the first null result
            // drops control out of the nested ifs with missingId naming the absent view; for
            // example, with ads_badge and ads_icon_id present but ads_cta_id absent, the exception
            // names ads_cta_id.
            var missingId = R.id.ads_badge
            val badge = ViewBindings.findChildViewById<View>(base, R.id.ads_badge) as ImageView?
            if (badge != null) {
                missingId = R.id.ads_icon_id
                val icon = ViewBindings.findChildViewById<View>(base, R.id.ads_icon_id) as RoundedImageView?
                if (icon != null) {
                    missingId = R.id.ads_cta_id
                    val cta = ViewBindings.findChildViewById<View>(base, R.id.ads_cta_id) as LinearLayout?
                    if (cta != null) {
                        missingId = R.id.ads_flag
                        val flag = ViewBindings.findChildViewById<View>(base, R.id.ads_flag) as LinearLayout?
                        if (flag != null) {
                            missingId = R.id.ads_media_id
                            val media = ViewBindings.findChildViewById<View>(base, R.id.ads_media_id) as TextView?
                            if (media != null) {
                                missingId = R.id.ads_title_id
                                val titleView = ViewBindings.findChildViewById<View>(base, R.id.ads_title_id) as TextView?
                                if (titleView != null) {
                                    missingId = R.id.lbl_status
                                    val status = ViewBindings.findChildViewById<View>(base, R.id.lbl_status) as TextView?
                                    if (status != null) {
                                        missingId = R.id.rl_container
                                        // rl_container is only checked for presence; it is not
                                        // passed to the binding.
                                        if ((ViewBindings.findChildViewById<View>(base, R.id.rl_container) as RelativeLayout?) != null) {
                                            // Reached only when all eight lookups succeed; the
                                            // root is cast to RelativeLayout, so a layout with
                                            // another root type fails here with
                                            // ClassCastException.
                                            return@run LocationDialogBinding(
                                                base as RelativeLayout,
                                                badge,
                                                icon,
                                                cta,
                                                flag,
                                                media,
                                                titleView,
                                                status
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName returns the package:type/entry form, so the message names the view
            // by its layout id rather than its number.
            val resourceName = base.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Runs before setContentView and before any string resource below is read.
        LanguageHelper.applySavedLanguage(context)
        val views = binding
        setContentView(views.root)

        // A transparent window background and MATCH_PARENT size leave the root layout alone to
        // decide what is drawn over the whole screen.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // The three views share one listener class, told apart only by the integer passed along
        // with this dialog.
        views.imgClose.setOnClickListener(SaveLocationClickListener(this, 0))

        views.layoutShowMap.setOnClickListener(SaveLocationClickListener(this, 1))

        views.layoutDirection.setOnClickListener(SaveLocationClickListener(this, 2))

        val lat = location.latitude
        val lng = location.longitude
        val geo = Geocoder(context, Locale.getDefault())
        // Holds either nothing or exactly two entries, street then full address line, because both
        // are added together; that is why info[1] is read below without a size check.
        val info: MutableList<String?> = mutableListOf()
        try {
            val list = geo.getFromLocation(lat, lng, 1)
            if (list != null && list.isNotEmpty()) {
                val adr = list[0]
                val addressLine = adr.getAddressLine(0)
                val street = adr.thoroughfare
                info.add(street)
                info.add(addressLine)
            }
        } catch (e: IOException) {
            // An IOException, like an empty result, leaves info empty, so the street and address
            // views are not touched.
            e.printStackTrace()
        }
        if (info.isNotEmpty()) {
            // thoroughfare may be null for a place with no named street; the street line is then
            // hidden and its text cleared.
            if (info[0].isNullOrEmpty()) {
                views.tvStreet.visibility = View.GONE
                views.tvStreet.text = ""
            } else {
                views.tvStreet.visibility = View.VISIBLE
                views.tvStreet.text = info[0]
            }
            views.tvAddress.text = info[1]
        }
        val saved = extra
        val txt: String
        val clr: Int
        // With no saved address the label offers saving in fixed gray; with one it offers editing
        // in edit_color.
        if (saved == null) {
            txt = context.getString(R.string.save_location)
            clr = Color.parseColor("#727272")
        } else {
            txt = context.getString(R.string.edit_location)
            clr = context.getColor(R.color.edit_color)
        }
        views.tvSaveState.text = txt
        views.tvSaveState.setTextColor(clr)

        // When this returns false, no API context or thread is created.
        if (AppUtils.isSearchMapEnabled(context)) {
            val apiKey = context.getString(R.string.maps_api_key)
            // The web service is reached at the address in system property maps.geocoding.url (this machine by default).
            val mapsContext = GeoApiContext.Builder().apiKey(apiKey)
                .baseUrlOverride(System.getProperty("maps.geocoding.url", "http://localhost:8089")).build()
            // Reverse geocoding through the Maps web service, off the main thread since the request
            // blocks; the result is not used.
            thread {
                try {
                    GeocodingApi.reverseGeocode(mapsContext, com.google.maps.model.LatLng(lat, lng)).await()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs whether await returned or threw, so the context built for this onCreate
                    // is released either way.
                    mapsContext.shutdown()
                }
            }
        }
    }
}
