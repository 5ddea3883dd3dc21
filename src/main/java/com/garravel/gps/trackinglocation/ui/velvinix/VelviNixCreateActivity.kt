/*
 * Lets the user pick a point on a Google map, mark it as one of two zone types, set enter and
 * leave flags, then sends a local broadcast and closes. initView loads the banner and requests the
 * map, and onMapReady stores the map and wires map taps. A point can come from a map tap, a
 * Geocoder text search, a Places Autocomplete result or the zone passed in for editing. Each of
 * these sets selectedLatLng and calls updateAddressFromLocation before addZoneMarker, so the
 * marker title holds the new address. selectedLatLng, address, markerType and the single
 * selectedMarker are shared by these methods, and every googleMap!! needs onMapReady to have run
 * first.
 */
package com.garravel.gps.trackinglocation.ui.velvinix

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Address
import android.location.Geocoder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.AdDisplayHelper
import app.velvinix.VelviNixCreateClickListener
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.model.AlertZoneEntity
import com.garravel.gps.trackinglocation.ui.home.CustomInfoWindowAdapter
import app.listener.LocationResultListener
import tracker.LocationTracker
import com.garravel.gps.trackinglocation.databinding.ActivityVelviNixCreateBinding
import ads.nativebinding.AppUtils
import java.io.IOException
import java.util.Locale

class VelviNixCreateActivity : BaseActivity<ActivityVelviNixCreateBinding>(), OnMapReadyCallback {
    /**
     * Enter and leave flags: true shows ic_check_red in the matching row, false shows
     * ic_red_Arrow_down. Edit mode overwrites both from the zone.
     */
    @JvmField var onEnter = true
    @JvmField var onLeave = true
    @JvmField var pendingLatitude = 0.0
    @JvmField var pendingLongitude = 0.0

    /**
     * 1 selects the zone_icon_style_two marker and highlights llSafe; any other value uses
     * zone_icon_style_one and highlights llDanger.
     */
    @JvmField var markerType = 1

    /**
     * Null until onMapReady runs. addZoneMarker skips drawing while it is null, but the lines that
     * use googleMap!! throw.
     */
    var googleMap: GoogleMap? = null
    /**
     * The only zone marker on the map; addZoneMarker removes it before drawing the next one.
     */
    var selectedMarker: Marker? = null
    @JvmField var selectedLatLng: LatLng? = null
    @JvmField var zoneEntity: AlertZoneEntity? = null
    /**
     * Read from the key_update extra. It chooses the title text, whether zone fields are loaded,
     * and which broadcast saveZone sends.
     */
    @JvmField var isUpdateMode = false
    val TAG = "VelviNixCreateActivity"
    /**
     * First address line geocoded for selectedLatLng, used as the marker title. It is empty when
     * no address was found.
     */
    @JvmField var address = ""
    /**
     * Request code that onActivityResult matches to handle Places Autocomplete results.
     */
    @JvmField val PLACE_REQUEST_CODE = 101

    override fun setBinding(inflater: LayoutInflater): ActivityVelviNixCreateBinding {
        return ActivityVelviNixCreateBinding.inflate(inflater)
    }

    override fun initView() {
        android.util.Log.e(TAG,"initView: "+ AppUtils.getPrefBoolean(this,
            "switch_bannerCollapse_bannerDefault_alert", false))
        // The stored preference chooses between the two AdDisplayHelper banner calls; both attach
        // to binding.banner inside the root view.
        if (AppUtils.getPrefBoolean(this,
                "switch_bannerCollapse_bannerDefault_alert", false)) {
            android.util.Log.e(TAG,"initView: "+ AppUtils.getPrefBoolean(this,
                "switch_bannerCollapse_bannerDefault_alert", false))
            AdDisplayHelper.showBanner(
                this,
                this,
                binding.banner,
                this.findViewById(R.id.root) as ViewGroup
            )
        }else{
            AdDisplayHelper.showBannerWithDefaults(
                this,
                this,
                binding.banner,
                this.findViewById(R.id.root) as ViewGroup
            )
        }
        // Places is set up once per process with the maps key and the US locale; later launches
        // reuse that setup.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, getString(R.string.maps_api_key), Locale.US)
        }
        supportFragmentManager.beginTransaction().apply {
            commitNow()
        }
        val mapFragment =
            supportFragmentManager.findFragmentById(com.garravel.gps.trackinglocation.R.id.map) as SupportMapFragment
        // onMapReady runs later, so googleMap is still null when initView returns.
        mapFragment.getMapAsync(this)
    }


    /**
     * Reads the launch intent, fills the form and attaches every listener. It calls
     * updateMarkerTypeSelection, which needs googleMap and selectedLatLng already set.
     */
    fun initEvent() {

        isUpdateMode = intent.getBooleanExtra("key_update", false)

        if (isUpdateMode) {
            binding.tvTitle.text = getString(R.string.edit_zone)
            // The zone arrives as a Serializable extra; a missing extra leaves zoneEntity null and
            // skips loading its fields.
            zoneEntity = intent.getSerializableExtra("zone") as AlertZoneEntity?

            zoneEntity?.let {
                onEnter = it.onEnter
                onLeave = it.onLeave
                // status feeds markerType directly, so 1 selects the first type and any other
                // value selects the second.
                markerType = it.status
                binding.edtName.setText(it.zoneName)
                // A point is built only when both coordinates are non-null; otherwise
                // selectedLatLng is left null.
                selectedLatLng = it.latitude?.let { latitude ->
                    it.longitude?.let { longitude -> LatLng(latitude.toDouble(), longitude.toDouble()) }
                }
                updateAddressFromLocation ()
                addZoneMarker()
                // Zoom 18 is the fixed level used by every camera move in this class.
                googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng!!, 18f))
            }
        } else {
            binding.tvTitle.text = getString(R.string.create_zone)

        }

        // Brings the type highlight and both flag icons in line with the current fields, which
        // edit mode has just set.
        updateMarkerTypeSelection()
        updateOnEnterIcon()
        updateOnLeaveIcon()


        // With map search enabled, the field accepts no typing and a tap goes to
        // VelviNixCreateClickListener action 0. Otherwise the keyboard's search or Enter key runs
        // a Geocoder lookup.
        if (AppUtils.isSearchMapEnabled(this)){
            binding.edtSearch.isFocusable = false
            binding.edtSearch.setOnClickListener(VelviNixCreateClickListener(this, 0))
        } else{
            binding.edtSearch.isFocusable = true
            // Fires on the IME search action, or on Enter only for the key-down event, so one key
            // press does not search twice.
            binding.edtSearch.setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER)
                ) {
                    val searchQuery = binding.edtSearch.text.toString()
                    // An empty query is still consumed (the listener returns true) but does
                    // nothing.
                    if (searchQuery.isNotEmpty()) {
                        val geocoder = Geocoder(this, Locale.getDefault())
                        try {
                            // Asks for at most one match and uses it. Like a map tap, it then
                            // geocodes the address back and redraws the marker, but it also moves
                            // the camera.
                            val addressList: List<Address>? = geocoder.getFromLocationName(searchQuery, 1)
                            if (addressList != null && addressList.isNotEmpty()) {
                                val location = addressList[0]
                                val latLng = LatLng(location.latitude, location.longitude)
                                selectedLatLng = latLng
                                updateAddressFromLocation()
                                addZoneMarker()
                                googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18f))
                            } else {
                                Toast.makeText(this, "Address not found", Toast.LENGTH_SHORT).show()
                            }
                        } catch (e: Exception) {
                            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_SHORT).show()
                        }
                    }
                    true
                } else {
                    false
                }
            }
        }


        // Each row gets its own action number, and the listener chooses what the click does from
        // that number.
        binding.llSafe.setOnClickListener(VelviNixCreateClickListener(this, 1))
        binding.llDanger.setOnClickListener(VelviNixCreateClickListener(this, 2))
        binding.llOnEnter.setOnClickListener(VelviNixCreateClickListener(this, 3))
        binding.llOnLeave.setOnClickListener(VelviNixCreateClickListener(this, 4))
        binding.ivBack.setOnClickListener(VelviNixCreateClickListener(this, 5))
        binding.ivDone.setOnClickListener(VelviNixCreateClickListener(this, 6))

        binding.edtName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Same path as the save button: validate the name, store the zone, then saveZone().
                VelviNixCreateClickListener(this, 6).onClick(binding.ivDone)
                true
            } else {
                false
            }
        }
    }

    fun updateOnEnterIcon() {
        binding.ivOnEnter.setImageResource(if (onEnter) R.drawable.ic_check_red else R.drawable.ic_red_Arrow_down)
    }

    fun updateOnLeaveIcon() {
        binding.ivOnLeave.setImageResource(if (onLeave) R.drawable.ic_check_red else R.drawable.ic_red_Arrow_down)
    }


    /**
     * Clears both backgrounds first so that only one row is highlighted. It then redraws the
     * marker because the icon depends on markerType, and the !! on the camera call needs googleMap
     * and selectedLatLng to be non-null.
     */
    fun updateMarkerTypeSelection() {
        binding.llSafe.setBackgroundResource(R.drawable.bg_unselected_big)
        binding.llDanger.setBackgroundResource(R.drawable.bg_unselected_big)
        (if (markerType == 1) binding.llSafe else binding.llDanger).setBackgroundResource(
            if (markerType == 1) R.drawable.bg_selected else R.drawable.bg_red_square
        )
        addZoneMarker()
        googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng!!, 18f))
    }

    fun addZoneMarker() {
        // Nothing is drawn until a point is chosen.
        val latLng = selectedLatLng ?: return

        selectedMarker?.remove()

        // If googleMap is null, selectedMarker becomes null, and the old marker has already been
        // removed.
        selectedMarker = googleMap?.let {
            val markerOptions = MarkerOptions()
                .position(latLng)
                .title(address)

            // Renders the layout off-screen and uses the result as the marker icon. It measures
            // the layout with no limits, lays it out at its measured size, and paints it onto an
            // ARGB_8888 bitmap of the same size; a layout measuring 0 by 0 would make createBitmap
            // throw.
            val bitmap = if (markerType == 1) {
                val inflate = LayoutInflater.from(this).inflate(R.layout.zone_icon_style_two, null)
                inflate.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                inflate.layout(0, 0, inflate.measuredWidth, inflate.measuredHeight)

                val bmp = Bitmap.createBitmap(
                    inflate.measuredWidth,
                    inflate.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bmp)
                inflate.draw(canvas)
                bmp
            } else {
                val inflate = LayoutInflater.from(this).inflate(R.layout.zone_icon_style_one, null)
                inflate.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                inflate.layout(0, 0, inflate.measuredWidth, inflate.measuredHeight)

                val bmp = Bitmap.createBitmap(
                    inflate.measuredWidth,
                    inflate.measuredHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bmp)
                inflate.draw(canvas)
                bmp
            }

            // Anchor 0.5, 0.5 centres the icon on the point instead of the default bottom-centre.
            it.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 0.5f))
        }
        // A new CustomInfoWindowAdapter is set on every draw, and the info window opens at once to
        // show the title, which is the address.
        val adapter = CustomInfoWindowAdapter(this)
        googleMap?.setInfoWindowAdapter(adapter)
        selectedMarker?.showInfoWindow()
    }

    /**
     * On failure or an empty result, address is left empty, so no earlier point's address is
     * kept. A null selectedLatLng leaves it unchanged.
     */
    fun updateAddressFromLocation() {
        if (selectedLatLng != null) address = ""
        try {
            // getFromLocation blocks the calling thread until the lookup returns. Only IOException
            // and IllegalArgumentException, such as for out-of-range coordinates, are caught.
            val geocoder = Geocoder(this, Locale.getDefault())
            val addresses: List<Address>? = selectedLatLng?.let {
                geocoder.getFromLocation(it.latitude, it.longitude, 1)
            }
            if (!addresses.isNullOrEmpty()) {
                address = addresses[0].getAddressLine(0)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }


    fun saveZone() {
        // Create mode sends Key_add with no extras, and edit mode sends Key_update carrying
        // zoneEntity as zoneEdit. The list screen reloads on either one.
        if (!isUpdateMode){
            Toast.makeText(this, getString(R.string.zone_created), Toast.LENGTH_SHORT).show()
            Intent("Key_add").apply {
                LocalBroadcastManager.getInstance(this@VelviNixCreateActivity).sendBroadcast(this)
            }
        }else{
            Toast.makeText(this, getString(R.string.zone_updated), Toast.LENGTH_SHORT).show()
            Intent("Key_update").apply {
                putExtra("zoneEdit" , zoneEntity)
                LocalBroadcastManager.getInstance(this@VelviNixCreateActivity).sendBroadcast(this)
            }
        }

        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request 101 are handled. A cancel or any other result code falls
        // through with no change.
        if (requestCode == PLACE_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    data?.let {
                        // Takes the place's coordinates, then follows the same geocode, redraw and
                        // zoom-18 path as the text search.
                        selectedLatLng = Autocomplete.getPlaceFromIntent(it).latLng
                        updateAddressFromLocation()
                        addZoneMarker()
                        googleMap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng!!, 18f))
                    }
                }
                AutocompleteActivity.RESULT_ERROR -> {
                    val status = Autocomplete.getStatusFromIntent(data)
                    Toast.makeText(this, "Error: ${status.statusMessage}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map

        // Preferences are checked in the order normal, hybrid, satellite, and the first enabled
        // one wins. If none is set, the map keeps its default type.
        if (AppUtils.isNormalMapEnabled(this)){
            googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)
        }else if (AppUtils.isHybridMapEnabled(this)){
            googleMap?.setMapType(GoogleMap.MAP_TYPE_HYBRID)
        }else if (AppUtils.isSatelliteMapEnabled(this)){
            googleMap?.setMapType(GoogleMap.MAP_TYPE_SATELLITE)
        }else{
            // the terrain preference is read but leaves the map type unchanged
            AppUtils.isTerrainMapEnabled(this)
        }

        googleMap?.let {
            // The tracker is built for its side effects; the instance is not kept.
            LocationTracker(this, LocationResultListener(this, 2))
            // Compass, rotation, scrolling during rotate or zoom, and the map toolbar are turned
            // off, so the map stays north-up and the toolbar cannot open another app.
            it.uiSettings?.isCompassEnabled = false
            it.uiSettings?.isRotateGesturesEnabled = false
            it.uiSettings?.isScrollGesturesEnabledDuringRotateOrZoom = false
            it.uiSettings?.isMapToolbarEnabled = false
        }
        // A tap moves the point and redraws the marker but, unlike search, leaves the camera where
        // it is.
        googleMap?.setOnMapClickListener { latLng ->
            selectedLatLng = latLng
            updateAddressFromLocation()
            addZoneMarker()
        }
    }

}
