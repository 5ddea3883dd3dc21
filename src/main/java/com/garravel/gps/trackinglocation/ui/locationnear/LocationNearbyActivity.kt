/*
 * Shows a grid of nearby-place categories and opens a details screen for the chosen one, passing
 * the chosen category and a search origin. initView reads the last known GPS fix into latitude and
 * longitude and fills placeTypes. It then wires each category view to set selectedIndex before
 * calling navToActivity, highlightSelectedIcon and updateItemTint, all of which read that shared
 * index. A native ad is shown in nativeAdFrame at start. It is shown again on resume when
 * isReloadAds is set, and back presses go through an interstitial helper instead of the default
 * behaviour.
 */
package com.garravel.gps.trackinglocation.ui.locationnear

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.AdDisplayHelper
import app.ads.LanguageHelper
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import databinding.LocationNearbyBinding
import androidx.viewbinding.ViewBindings

class LocationNearbyActivity : BaseActivity<LocationNearbyBinding>() {
    /**
     * Entries are added in initView. A click handler's index i sends placeTypes[i] as place_type,
     * so the indices 0 to 6 used by the handlers and by highlightSelectedIcon must follow the
     * order of the adds.
     */
    val placeTypes = ArrayList<String>()
    /**
     * Both coordinates start at 0.0 and change only when GPS is enabled and a last known fix
     * exists. navToActivity sends them unchanged as the latitude and longitude extras.
     */
    var latitude  = DEFAULT_VALUE.toDouble()
    var longitude : Double =  DEFAULT_VALUE.toDouble()
    /**
     * -1 means no category has been picked yet. updateItemTint only tests for -1, while
     * navToActivity needs a value from 0 to 6 because it indexes placeTypes with it.
     */
    private var selectedIndex = -1

    /**
     * Inflates the layout without a parent and checks each required child in turn. The binding is
     * built only if every child is present; otherwise it throws with the name of the first missing
     * view.
     */
    override fun setBinding(layoutInflater: LayoutInflater): LocationNearbyBinding {
        val view = layoutInflater.inflate(R.layout.activity_location_nearby, null, false)
        // id is updated before each check, so when a lookup returns null the exception below names
        // the first missing view.
        var id = R.id.fr_ads
        val nativeAdFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
        if (nativeAdFrame != null) {
            id = R.id.iv_atm
            val atmIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_atm)
            if (atmIcon != null) {
                id = R.id.iv_back
                val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
                if (backButton != null) {
                    id = R.id.iv_bars
                    val barsIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_bars)
                    if (barsIcon != null) {
                        id = R.id.iv_cinema
                        val cinemaIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_cinema)
                        if (cinemaIcon != null) {
                            id = R.id.iv_coffee
                            val coffeeIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_coffee)
                            if (coffeeIcon != null) {
                                id = R.id.iv_house_yard
                                val houseYardIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_house_yard)
                                if (houseYardIcon != null) {
                                    id = R.id.iv_restaurant
                                    val restaurantIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_restaurant)
                                    if (restaurantIcon != null) {
                                        id = R.id.iv_spa
                                        val spaIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_spa)
                                        if (spaIcon != null) {
                                            id = R.id.rl_cinema
                                            val cinemaRow = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_cinema)
                                            if (cinemaRow != null) {
                                                id = R.id.rl_coffee
                                                val coffeeRow = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_coffee)
                                                if (coffeeRow != null) {
                                                    id = R.id.rl_route
                                                    val routeRow = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_route)
                                                    if (routeRow != null) {
                                                        id = R.id.rl_atm
                                                        val atmRow = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_atm)
                                                        if (atmRow != null) {
                                                            id = R.id.rl_spa
                                                            val spaRow = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_spa)
                                                            if (spaRow != null) {
                                                                id = R.id.rl_house_yard
                                                                val houseYardRow = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_house_yard)
                                                                if (houseYardRow != null) {
                                                                    id = R.id.rl_accuracy
                                                                    val accuracyRow = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_accuracy)
                                                                    if (accuracyRow != null) {
                                                                        id = R.id.rl_top
                                                                        // rl_top is only required to exist; it is not passed
                                                                        // to the binding.
                                                                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_top) != null) {
                                                                            id = R.id.tv_search
                                                                            val searchButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_search)
                                                                            if (searchButton != null) {
                                                                                // The cast requires the layout's root to be a
                                                                                // RelativeLayout, otherwise a ClassCastException is
                                                                                // thrown here.
                                                                                return LocationNearbyBinding(view as RelativeLayout, nativeAdFrame,
                                                                                        atmIcon, backButton, barsIcon, cinemaIcon, coffeeIcon,
                                                                                        houseYardIcon, restaurantIcon, spaIcon, cinemaRow,
                                                                                        coffeeRow, routeRow, atmRow,
                                                                                        spaRow, houseYardRow, accuracyRow,
                                                                                        searchButton)
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, with id holding that view's id. getResourceName
        // turns it into its package:type/name form for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        // The first ad fills nativeAdFrame with the sample layout. The loader stored below reuses
        // the same key and frame with a different layout.
        AdDisplayHelper.showNativeAd(
                this,
                "is_load_native_location",
                R.layout.custom_native_ad_sample,
                binding.nativeAdFrame
        )
        // Assigning replaces whatever loader another screen stored in this shared property. The
        // lambda holds this activity and its binding for as long as it stays assigned.
        LanguageHelper.nativeAdIntroLoader = {
            AdDisplayHelper.showNativeAd(
                    this,
                    "is_load_native_location",
                    R.layout.custom_native_ad_new_language,
                    binding.nativeAdFrame
            )
        }
        // LocationManager.isLocationEnabled exists only from API 28, so older versions check the
        // GPS provider alone.
        val mLocationManager =
                this.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // The last known GPS fix becomes the origin of the nearby search
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.P || mLocationManager.isLocationEnabled())
                && mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Without a cached GPS fix, latitude and longitude stay at
            // DEFAULT_VALUE (0.0, 0.0), and that point is sent as the search origin.
            val location:Location? = mLocationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER)
            // The fix's coordinates replace both defaults together, so the origin is never half
            // updated.
            if (location != null) {
                longitude = location.longitude
                latitude = location.latitude
            }
        }
        // Seven entries give valid indices 0 to 6, which match the values the click handlers
        // assign.
        placeTypes.add("Bars")
        placeTypes.add("Restaurant")
        placeTypes.add("Coffee")
        placeTypes.add("House+yard")
        placeTypes.add("ATM")
        placeTypes.add("Spa")
        placeTypes.add("Cinema")
        // At this point selectedIndex is still -1, so the search button gets the grey tint until
        // the first category is picked.
        updateItemTint()
        // selectedIndex must be set before navToActivity runs, since that call reads
        // placeTypes[selectedIndex] for the extra. Left at -1, the lookup would throw
        // IndexOutOfBoundsException.
        binding.backButton.setOnClickListener {
            selectedIndex = 0
            navToActivity()
            highlightSelectedIcon()
            updateItemTint()
        }
        binding.searchButton.setOnClickListener {
            selectedIndex = 1
            navToActivity()
            highlightSelectedIcon()
            updateItemTint()
        }
        binding.coffeeRow.setOnClickListener {
            selectedIndex = 2
            navToActivity()
            highlightSelectedIcon()
            updateItemTint()
        }
        binding.houseYardRow.setOnClickListener {
            selectedIndex = 3
            navToActivity()
            highlightSelectedIcon()
            updateItemTint()
        }
        binding.atmRow.setOnClickListener {
            selectedIndex = 4
            navToActivity()
            highlightSelectedIcon()
            updateItemTint()
        }
        binding.spaRow.setOnClickListener {
            selectedIndex = 5
            navToActivity()
            highlightSelectedIcon()
            updateItemTint()
        }
        binding.cinemaRow.setOnClickListener {
            selectedIndex = 6
            navToActivity()
            highlightSelectedIcon()
            updateItemTint()
        }
        // The accuracy and route rows open their own screens directly and neither read nor change
        // selectedIndex or the coordinates.
        binding.accuracyRow.setOnClickListener {
            val intent = Intent(this@LocationNearbyActivity, NewAccuracyMapsActivity::class.java)
            startActivity(intent)

        }
        binding.routeRow.setOnClickListener {
            val intent = Intent(this, RouteMapsActivity::class.java)
            startActivity(intent)
        }

    }

    /**
     * Worked example: at start selectedIndex is -1, so the tint is #C6C6C6. After any category
     * click, say index 3, the tint list becomes null and the button's own background colour shows
     * again. Nothing here sets the index back to -1.
     */
    private fun updateItemTint() {
        val colorList = if (selectedIndex != -1) null else  ColorStateList.valueOf(Color.parseColor("#C6C6C6"))
        binding.searchButton.backgroundTintList = colorList
    }

    /**
     * Sends the current origin and the chosen category to the details screen. The icons are
     * refreshed before and after startActivity, so the marked icon matches selectedIndex while the
     * next screen opens.
     */
    private fun navToActivity() {
        highlightSelectedIcon()
        val intent = Intent(this@LocationNearbyActivity, LocationNearByDetailsActivity::class.java)
        intent.putExtra("latitude", latitude)
        intent.putExtra("longitude", longitude)
        // Precondition: selectedIndex is in 0..6. Callers set it just before calling, and each
        // value maps to one entry, for example 4 sends "ATM".
        intent.putExtra("place_type", placeTypes[selectedIndex])
        startActivity(intent)
        highlightSelectedIcon()
    }

    /**
     * Every one of the seven icons is first reset to the plain circle, so at most one icon is
     * marked at a time. Index i marks the icon for placeTypes[i], and -1 or any value outside 0..6
     * leaves all of them plain.
     */
    private fun highlightSelectedIcon() {
        binding.barsIcon.setImageResource(R.drawable.circle_background)
        binding.restaurantIcon.setImageResource(R.drawable.circle_background)
        binding.coffeeIcon.setImageResource(R.drawable.circle_background)
        binding.houseYardIcon.setImageResource(R.drawable.circle_background)
        binding.atmIcon.setImageResource(R.drawable.circle_background)
        binding.spaIcon.setImageResource(R.drawable.circle_background)
        binding.cinemaIcon.setImageResource(R.drawable.circle_background)

        when (selectedIndex) {
            0 -> binding.barsIcon.setImageResource(R.drawable.circle_white_true)
            1 -> binding.restaurantIcon.setImageResource(R.drawable.circle_white_true)
            2 -> binding.coffeeIcon.setImageResource(R.drawable.circle_white_true)
            3 -> binding.houseYardIcon.setImageResource(R.drawable.circle_white_true)
            4 -> binding.atmIcon.setImageResource(R.drawable.circle_white_true)
            5 -> binding.spaIcon.setImageResource(R.drawable.circle_white_true)
            6 -> binding.cinemaIcon.setImageResource(R.drawable.circle_white_true)
            else -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before reloading, so each time it is set the ad is reloaded only
        // once per resume.
        if (isReloadAds) {
            isReloadAds = false

            AdDisplayHelper.showNativeAd(
                    this,
                    "is_load_native_location",
                    R.layout.custom_native_ad_sample,
                    binding.nativeAdFrame
            )
            // The loader is stored again here so it points at this activity after the reload,
            // replacing any loader another screen may have stored meanwhile.
            LanguageHelper.nativeAdIntroLoader = {
                AdDisplayHelper.showNativeAd(
                        this,
                        "is_load_native_location",
                        R.layout.custom_native_ad_new_language,
                        binding.nativeAdFrame
                )
            }
        }

    }

    companion object{
        const val DEFAULT_VALUE = 0
    }

    /**
     * super.onBackPressed is not called, so leaving this screen on back depends entirely on
     * showInterstitialThenStart and the arguments passed to it.
     */
    override fun onBackPressed() {
        Log.e("TAG" , "checkInterReady: true")
        AdDisplayHelper.showInterstitialThenStart(this,
                this,
                null,
                true,
                "is_load_inter_location_near_by",
                getString(R.string.back))
    }
}
