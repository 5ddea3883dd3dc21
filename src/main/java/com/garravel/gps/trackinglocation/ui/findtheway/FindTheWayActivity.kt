/*
 * Shows a Google map where a start point and a destination get a marker and an address each.
 * initView sets up the banner, chooses tap-to-open or typed search for the two fields, and
 * requests the map. onMapReady then sets the map type and UI options and starts location tracking.
 * Autocomplete results come back through onActivityResult. A start place flows through myLatLng,
 * markerLatLng, myAddress and drawMyMarker; a destination flows through destinationLatLng,
 * updateDestinationAddress and updateDestinationMarker. Both markers share googleMap and the
 * companion's drawableToBitmapDescriptor.
 */
package com.garravel.gps.trackinglocation.ui.findtheway

import actions.FindTheWayClickListener
import actions.FindTheWayEditorActionListener

import ads.nativebinding.AppUtils

import app.ads.AdDisplayHelper
import app.ads.AppOpenManagerHolder
import app.callback.MapClickListener
import app.callbacks.SwitchCallback
import app.callbacks.TaskSuccessHandler
import app.listener.LocationResultListener

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.network.FailureHandler
import com.garravel.gps.trackinglocation.ui.home.CustomInfoWindowAdapter
import com.nlbn.ads.util.AppOpenManager
import tracker.LocationTracker
import com.garravel.gps.trackinglocation.databinding.ActivityFindTheWayBinding

import java.io.IOException
import java.util.Locale

class FindTheWayActivity : BaseActivity<ActivityFindTheWayBinding>(), OnMapReadyCallback {
    /**
     * Null until onMapReady. The marker methods use safe calls on it, so calls made before then
     * add no marker.
     */
    var googleMap: GoogleMap? = null
    /**
     * At most one own marker exists; drawMyMarker removes the old one before adding the next.
     */
    var myMarker: Marker? = null
    var destinationMarker: Marker? = null
    /**
     * Set by myAddress and added to the own marker's title, so it must be set before drawMyMarker
     * runs.
     */
    var currentAddress: String = ""
    var destinationAddress: String = ""
    /**
     * Each code tells onActivityResult whether a returned place is the start or the destination.
     */
    val startPlaceRequestCode = 101
    val destinationPlaceRequestCode = 102

    var latitude = 0.0
    var longitude = 0.0

    /**
     * Assigned first thing in initView; calling fetchLastLocation before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fusedLocationClient: FusedLocationProviderClient
    var myLatLng: LatLng? = null
    var destinationLatLng: LatLng? = null

    /**
     * Where drawMyMarker places the own marker; while it is null, drawMyMarker does nothing.
     */
    var markerLatLng: LatLng? = null
    override fun initView() {

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this@FindTheWayActivity)
        // The stored flag picks the banner variant; when it is absent, the default false selects
        // showBannerWithDefaults.
        if (AppUtils.getPrefBoolean(this,"switch_bannerCollapse_bannerDefault_home_map",false)) {
            AdDisplayHelper.showBanner(this, this, binding.banner, findViewById<View>(R.id.shimmer_container_banner) as ViewGroup)
        } else {
            AdDisplayHelper.showBannerWithDefaults(this, this, binding.banner, findViewById<View>(R.id.shimmer_container_banner) as ViewGroup)
        }
        val isSearchEnabled = AppUtils.isSearchMapEnabled(this)

        // With search enabled, the fields are not focusable, so a tap goes to the click listener
        // instead of opening the keyboard. Otherwise the keyboard's action key triggers search.
        // Index 0 is the start field and 1 the destination.
        if (isSearchEnabled) {
            binding.edtSearch1.isFocusable = false
            binding.edtSearch2.isFocusable = false

            binding.edtSearch1.setOnClickListener(FindTheWayClickListener(this,0))
            binding.edtSearch2.setOnClickListener(FindTheWayClickListener(this,1))
        } else {
            binding.edtSearch1.isFocusable = true
            binding.edtSearch1.setOnEditorActionListener(FindTheWayEditorActionListener(this,0))
            binding.edtSearch2.isFocusable = true
            binding.edtSearch2.setOnEditorActionListener(FindTheWayEditorActionListener(this,1))
        }
        binding.rlInverse.setOnClickListener(FindTheWayClickListener(this,2))
        binding.ivMyDevice.setOnClickListener(FindTheWayClickListener(this,3))
        binding.rlBack.setOnClickListener(FindTheWayClickListener(this,4))
        binding.rlBot.setOnClickListener(FindTheWayClickListener(this,5))

        // Places must be initialized before Autocomplete is used; the guard skips a second
        // initialization in the same process.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, getString(R.string.google_maps_key), Locale.US)
        }
        supportFragmentManager.apply {
            beginTransaction().apply {
                commitNow()
                setReorderingAllowed(false)
            }
        }
        (supportFragmentManager.findFragmentById(R.id.google_map) as SupportMapFragment).apply {
            this.getMapAsync(this@FindTheWayActivity)
        }
    }
    /**
     * The task can succeed with a null location when the device has none cached. The result goes
     * to TaskSuccessHandler, and a failure goes to FailureHandler.
     */
    fun fetchLastLocation() {
        val task =fusedLocationClient.lastLocation
        task?.addOnSuccessListener(TaskSuccessHandler(9,SwitchCallback(this,2)))?.addOnFailureListener(FailureHandler(3))

    }
    /**
     * Does nothing when myLatLng is null or the lookup finds no address. An IOException, such as
     * from having no network, or an IllegalArgumentException, from out-of-range coordinates, is
     * printed and leaves currentAddress as it was.
     */
    fun readAddressFromInput() {
        try {
            val geocoder = Geocoder(this@FindTheWayActivity, Locale.getDefault())
            // Synchronous reverse lookup for at most one result; it blocks the calling thread
            // until it returns.
            val addressList = myLatLng?.let { latLng ->
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            }

            addressList?.takeIf { it.isNotEmpty() }?.get(DEFAULT_VALUE)?.let {
                // the address line must exist, but the typed text is what gets stored
                val addressLine: String = it.getAddressLine(DEFAULT_VALUE)
                currentAddress = binding.edtSearch1.text.toString()
            }

        } catch (e: IOException) {
            e.printStackTrace()
        } catch (illegalArgumentException: IllegalArgumentException) {
            illegalArgumentException.printStackTrace()
        }
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        if (AppUtils.isNormalMapEnabled(this)) {
            googleMap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        } else if (AppUtils.isHybridMapEnabled(this)) {
            googleMap!!.mapType = GoogleMap.MAP_TYPE_HYBRID

        } else if (AppUtils.isSatelliteMapEnabled(this)) {
            googleMap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE

        } else {
            // the terrain setting is read but leaves the map type unchanged
            AppUtils.isTerrainMapEnabled(this)
        }
        googleMap?.let {
            LocationTracker(this@FindTheWayActivity,
                LocationResultListener(this,1))

            it.uiSettings?.isCompassEnabled = false
            it.uiSettings?.isRotateGesturesEnabled = false
            // With this off, a pinch zoom stays centred on the screen centre and does not also pan
            // the map.
            it.uiSettings?.isScrollGesturesEnabledDuringRotateOrZoom = false
            it.uiSettings?.isMapToolbarEnabled = false

        }
        // Index 4 selects this screen's handling inside the shared MapClickListener.
        googleMap?.setOnMapClickListener(MapClickListener(this,4))
    }

    override fun onResume() {
        super.onResume()

        // The setting decides which of the two app-open managers is told about this activity on
        // each resume.
        if (AppUtils.isOpenResume(this)) {
            AppOpenManagerHolder.appManager.disabledActivities.remove(
                FindTheWayActivity::class.java
            )
        } else {
            AppOpenManager.getInstance().enableAppResumeWithActivity(
                FindTheWayActivity::class.java
            )
        }
    }



    companion object {

        /**
         * Used both as the index of the first address in the result list and as the first address
         * line.
         */
        const val DEFAULT_VALUE = 0
        /**
         * Draws the drawable at its intrinsic size; for example, a 48×48 drawable gives a 48×48
         * ARGB bitmap. A drawable with no intrinsic size reports -1, and createBitmap then throws
         * IllegalArgumentException.
         */
        fun drawableToBitmapDescriptor(drawable: Drawable): BitmapDescriptor {
            val canvas = Canvas()
            val bitmap =
                Bitmap.createBitmap(
                    drawable.intrinsicWidth,
                    drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
            canvas.setBitmap(bitmap)
            // Without bounds, a drawable draws into an empty rectangle and the bitmap stays blank.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            drawable.draw(canvas)
            return BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    override fun setBinding(inflater: LayoutInflater): ActivityFindTheWayBinding =
        ActivityFindTheWayBinding.inflate(inflater)


    /**
     * Replaces the own marker at markerLatLng. The icon is centred on the point by the 0.5/0.5
     * anchor, and the title is a fixed label followed by currentAddress.
     */
    fun drawMyMarker() {
        markerLatLng?.let {

            val drawable = resources.getDrawable(R.drawable.location)
            val markerIcon = drawableToBitmapDescriptor(drawable)

            myMarker?.remove()
            myMarker = googleMap?.addMarker(
                MarkerOptions()
                    .position(it)
                    .title("" + this.getString(R.string.Current_LocationC) + currentAddress)
                    .icon(markerIcon)
                    .anchor(0.5f, 0.5f)
            )
            val customInfoWindow = CustomInfoWindowAdapter(this)
            // Both marker methods set the same adapter type, so the adapter installed last serves
            // every marker.
            googleMap?.setInfoWindowAdapter(customInfoWindow)
            // Google Maps shows only one info window at a time, so this one replaces any
            // destination window that is open.
            myMarker?.showInfoWindow()

        }
    }


    /**
     * Writes the first address line into currentAddress and into the start field. When the lookup
     * finds nothing or throws, both keep their earlier values.
     */
    fun myAddress() {
        try {
            val geocoder = Geocoder(this@FindTheWayActivity, Locale.getDefault())
            val addressList = myLatLng?.let { latLng ->
                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
            }

            addressList?.takeIf { it.isNotEmpty() }?.get(DEFAULT_VALUE)
                ?.let {
                    currentAddress = it.getAddressLine(DEFAULT_VALUE)
                    binding.edtSearch1.setText(currentAddress)
                }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (illegalArgumentException: IllegalArgumentException) {
            illegalArgumentException.printStackTrace()
        }

    }

    /**
     * The marker is redrawn only after a successful lookup. When the lookup is empty or throws,
     * destinationAddress, the info text and the old marker all stay as they were.
     */
    fun updateDestinationAddress() {
        val geocoder = Geocoder(this, Locale.getDefault())
        try {
            val addresses = destinationLatLng?.let { geocoder.getFromLocation(it.latitude, it.longitude, 1) }
            if (addresses != null && addresses.isNotEmpty()) {
                destinationAddress = addresses[DEFAULT_VALUE].getAddressLine(DEFAULT_VALUE)
                binding.tvContentInfo.text = destinationAddress
                updateDestinationMarker()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (illegalArgumentException: IllegalArgumentException) {
            illegalArgumentException.printStackTrace()
        }
    }



    /**
     * A cancelled pick matches neither RESULT_OK nor RESULT_ERROR, so it changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == startPlaceRequestCode) {
            when (resultCode) {
                RESULT_OK -> {
                    data?.let {
                        val place = Autocomplete.getPlaceFromIntent(it)
                        myLatLng = place.latLng
                        // Copied so that drawMyMarker places the own marker at the picked place
                        // rather than at an earlier position.
                        markerLatLng=myLatLng
                        // myAddress must come first because drawMyMarker puts currentAddress into
                        // the marker title.
                        myAddress()
                        drawMyMarker()
                        // Zoom 18 frames the picked place at street level.
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(place.latLng, 18f))
                    }
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    Autocomplete.getStatusFromIntent(data!!)
                }
            }
        }

        if (requestCode == destinationPlaceRequestCode) {
            when (resultCode) {
                RESULT_OK -> {
                    data?.let {
                        val destinationPlace = Autocomplete.getPlaceFromIntent(it)
                        destinationLatLng = destinationPlace.latLng
                        // Draws the destination marker itself once the address is found, so no
                        // separate marker call is needed here.
                        updateDestinationAddress()
                        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(destinationPlace.latLng, 18f))
                    }
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    Autocomplete.getStatusFromIntent(data!!)
                }
            }
        }
    }

    /**
     * Same pattern as drawMyMarker, but at destinationLatLng with the end icon and
     * destinationAddress as the title; it does nothing while destinationLatLng is null.
     */
    fun updateDestinationMarker() {
        destinationLatLng?.let { destLatLng ->
            val drawable = resources.getDrawable(R.drawable.end_location)
            val markerIcon = drawableToBitmapDescriptor(drawable)
            destinationMarker?.remove()
            destinationMarker = googleMap?.addMarker(
                MarkerOptions()
                    .position(destLatLng)
                    .title(destinationAddress)
                    .icon(markerIcon)
                    .anchor(0.5f, 0.5f)
            )
            val customInfoWindow = CustomInfoWindowAdapter(this)
            googleMap?.setInfoWindowAdapter(customInfoWindow)
            destinationMarker?.showInfoWindow()
        }
    }

}
