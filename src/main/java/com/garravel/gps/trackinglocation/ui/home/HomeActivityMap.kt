/*
 * Runs the home map screen: it shows the user's own position, a chosen point and one marker per
 * friend on a Google map, with a bottom sheet that lists the friends. initView only loads an ad
 * and checks permissions; once location and notification access are granted, initAfterPermissions
 * registers the local broadcast receiver, reads the stored friend uids, fetches their Firestore
 * user records and wires up the views. Friend markers are built one at a time, and each avatar
 * load starts the next one, so listFR, listMarkerFriend and the adapter rows share indices. Each
 * new own position is written back to the user's Firestore document.
 */
package com.garravel.gps.trackinglocation.ui.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentContainerView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.firestore.FirebaseFirestore
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.database.MySaveAddress
import com.garravel.gps.trackinglocation.model.FriendMarker
import com.garravel.gps.trackinglocation.model.FriendUser
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.network.LocationService
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity
import com.garravel.gps.trackinglocation.ui.findtheway.FindTheWayActivity
import com.garravel.gps.trackinglocation.ui.locationnear.LocationNearbyActivity
import com.garravel.gps.trackinglocation.ui.notification.NotifiActivity
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.nlbn.ads.util.Admob
import com.nlbn.ads.util.AppOpenManager
import com.nlbn.ads.util.ConsentHelper
import app.ads.AdDisplayHelper
import app.ads.LanguageHelper
import app.ads.AppOpenManagerHolder
import app.ads.NativeSlotCallback
import app.ui.dialog.LocationDialog
import app.ui.dialog.MapSettingsDialog
import app.ui.dialog.UserProfileDialog
import ads.nativebinding.AppUtils
import androidx.core.app.ActivityCompat
import com.garravel.gps.trackinglocation.databinding.LayoutTypeMapBinding
import databinding.HomeMapBinding
import java.io.IOException
import java.util.Locale
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionUtils
import tracker.LocationFailedEnum
import tracker.LocationTracker
import tracker.LocationTrackerCallback
import com.garravel.gps.trackinglocation.util.DeviceUtils

/**
 * The map arrives through onMapReady, which also creates the tracker whose success callback drives
 * getMyLocatiton. Until then gmap is null, and the paths that dereference it with !! must not run.
 */
class HomeActivityMap : BaseActivity<HomeMapBinding>(), OnMapReadyCallback {

    companion object {
        fun newIntent(context: Context): Intent{
            return Intent(context,HomeActivityMap::class.java)
        }
        @SuppressLint("StaticFieldLeak")
        var gmap: GoogleMap? = null
        /**
         * Map type code written by onMapReady: 1 is normal, 2 hybrid, 3 satellite. When terrain is
         * enabled and the other three are off, onMapReady leaves the value as it was.
         */
        var indexTypeMap: Int = 1
    }

    private var FriendMarker: Marker? = null
    private var addressSelect: MySaveAddress? = null
    /**
     * Holds the LocationTracker that onMapReady creates with this activity's callback.
     */
    private var airloc: LocationTracker? = null
    private var countBack: Int = 0
    private var dialogPermission: Dialog? = null
    private var dialogTypeMap: MapSettingsDialog? = null
    private var expandingCircle: Circle? = null
    /**
     * firstLocation and secondLocation are set together in changePointAddress2. They hold the own
     * position at that moment and the point just chosen.
     */
    private var firstLocation: LatLng? = null

    /**
     * Assigned in initAfterPermissions. getMyLocatiton reads it, so a call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    private var homeMarker: Marker? = null
    private var indexAddMarker: Int = 0
    private var is3D: Boolean = false
    /**
     * True while the sheet is expanded and the vertical list is shown. initBottomSheet uses it so
     * that repeated state events don't rebuild the list.
     */
    private var isBootSheetFull: Boolean = false
    private var isPerLocation: Boolean = false
    private var isPerNotifi: Boolean = false
    private var isShowMenuDrop: Boolean = false
    private var isTrafficMap: Boolean = false
    /**
     * lat1 and lng1 hold the latest own position from getMyLocatiton, and myAddress
     * reverse-geocodes them.
     */
    private var lat1: Double = 0.0
    private var listUserAdapter: FriendsAdapter? = null
    private var listUserVerAdapter: FriendsVerticalAdapter? = null
    /**
     * Own position. changePointAddress2 does nothing while it is null, so a point chosen before
     * the first position arrives is dropped.
     */
    private var ll: LatLng? = null
    /**
     * The chosen point, shown by selectMarker. It is written by changePointAddress2 and by the two
     * changeSelect paths.
     */
    var ll2: LatLng? = null
    /**
     * Reused for two things. While markers are being built it holds the friend whose avatar is
     * loading; after a list tap it holds the tapped friend's refreshed position.
     */
    var llFriend: LatLng? = null
    private var lng1: Double = 0.0
    private var lng2: Double = 0.0
    private var mapFragment: SupportMapFragment? = null
    /**
     * Written in each avatar onResourceReady just before drawMyMarkerFriend reads it through
     * getCustomMarkerBitmap, so it holds the icon of the friend being added. Reading it before the
     * first avatar load throws UninitializedPropertyAccessException.
     */
    lateinit var markerBitmap: Bitmap
    private var myDatabase: MyDatabase? = null
    private var pulseCount: Int = 0
    private var routePolyline: Polyline? = null
    private var secondLocation: LatLng? = null
    private var selectMarker: Marker? = null
    private var swLocation: SwitchCompat? = null
    private var swNotifi: SwitchCompat? = null
    var TAG: String = "HomeActivity"
    private var lat2: Double? = 0.0
    /**
     * myaddressnow and the m* fields come from myAddress. myaddressnow is appended to the own
     * marker's title and stays empty until a geocode succeeds.
     */
    private var myaddressnow: String = ""
    /**
     * Title of the friend marker being added; createrMaker sets it to the friend's name.
     */
    private var addressFriendnow: String = ""
    private var mcity: String? = ""
    private var mstate: String? = ""
    private var mcountry: String? = ""
    private var mpostalCode: String? = ""
    /**
     * my2addressnow and the m2* fields come from setAddress2 for the chosen point;
     * setAddressFriend also overwrites the m2* fields.
     */
    private var my2addressnow: String = ""
    private var m2city: String? = ""
    private var m2state: String? = ""
    private var m2country: String? = ""
    private var m2postalCode: String? = ""
    private var addRessList: List<Address> = ArrayList()
    /**
     * True means the sheet is collapsed and visible, false means hidden. HideShowBottomSheet
     * applies whatever value it holds.
     */
    private var isShowBottomSheet: Boolean = true
    /**
     * Request code for the Places autocomplete screen. onActivityResult matches it before it
     * checks the permission codes.
     */
    private var PLACE_PICKER_REQUEST: Int = 100
    private var listSaveAddress: List<MySaveAddress> = ArrayList()
    private val handler: Handler = Handler()
    /**
     * Friend user records from Firestore. Index i here, row i in either adapter and
     * listMarkerFriend[i] describe the same friend, so a removal must happen at the same position
     * in all of them.
     */
    private var listFR: MutableList<UUser> = ArrayList()
    /**
     * Stored friend rows. AddInfoUser starts the markers and the list only once listFR holds as
     * many entries as this list.
     */
    private var listUidFriend: MutableList<FriendUser> = ArrayList()
    private var pathAvtFriend: String = ""
    /**
     * Peek height of the bottom sheet in pixels. initAfterPermissions replaces this default with a
     * quarter of the display height; for example, a 2400 px display gives 600 px.
     */
    private var heightBottomSheet: Int = 350
    /**
     * Friend markers, appended by drawMyMarkerFriend in listFR order. Before a reload,
     * getInFFriend removes them from the map and clears the list.
     */
    private var listMarkerFriend: MutableList<FriendMarker> = ArrayList()
    /**
     * Codes 101 and 102 serve both the runtime permission requests and the app-settings screen
     * opened after a denial, so onRequestPermissionsResult and onActivityResult both branch on
     * them.
     */
    private val REQUEST_CODE_PERMISSIONS = 101
    private val REQUEST_CODE_PERMISSIONS_NOTIFI = 102
    /**
     * Registered in initAfterPermissions and unregistered in onDestroy. Every message uses action "key_home",
     * and the "key" extra picks what to do.
     */
    private var broadCastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "key_home" -> {
                    // The address extra must be a MySaveAddress with both coordinates set;
                    // otherwise the cast or the !! throws inside onReceive.
                    if (intent.getStringExtra("key").equals("changeSelect")) {
                        val addressNew: MySaveAddress =
                            intent.getSerializableExtra("address") as MySaveAddress
                        ll2 = LatLng(
                            addressNew.latitude!!, addressNew.longitude!!
                        )
                        changePointAddress2(ll2!!)
                    } else if (intent.getStringExtra("key").equals("addFriend")) {
                        // Reloads the whole friend list, markers included, from the stored uids.
                        getListUidUser()
                    } else if (intent.getStringExtra("key").equals("showFriend")) {
                        // Flips the sheet between collapsed and hidden, the same toggle that
                        // rlAuthen performs.
                        isShowBottomSheet = !isShowBottomSheet
                        HideShowBottomSheet()
                    } else if (intent.getStringExtra("key").equals("showRate")) {
                        // The counter lives in LanguageHelper and is never reset here. The rate
                        // dialog is offered when the counter reaches 2, 4, 6 or 8 and the app
                        // isn't marked as rated; from 10 on it is never offered.
                        LanguageHelper.adCount++
                        Log.e(TAG, "onReceive: " + LanguageHelper.adCount)
                        val adCount = LanguageHelper.adCount
                        if (adCount % 2 == 0 && adCount < 10) {
                            if (!AppUtils.isRated(this@HomeActivityMap)) {
                                PermissionUtils.showRateDialog(
                                    this@HomeActivityMap, this@HomeActivityMap, this@HomeActivityMap, false
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * All other setup waits on permissions: checkPermission either continues to
     * initAfterPermissions or opens the permission dialog.
     */
    override fun initView() {
        // LanguageHelper.isPremium is held true from here until onDestroy sets it back to false.
        LanguageHelper.isPremium = true
        loadNativeNotifi()
        checkPermission()
    }

    /**
     * Unregisters whichever receiver broadCastReceiver holds at this point and resets the
     * LanguageHelper flag that initView set.
     */
    override fun onDestroy() {
        super.onDestroy()
        LanguageHelper.isPremium = false
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadCastReceiver)
        stopLocationService()
    }

    @SuppressLint("WrongConstant", "MissingPermission")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This location check needs both location and foreground-service permission, while
        // checkPermission checks location alone.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            isPerLocation =
                PermissionUtils.hasLocationPermission(this) && PermissionUtils.hasForegroundServicePermission(this)

            // On denial, the app details settings screen opens under the same request code, so
            // onActivityResult reads the permissions again when the user comes back. The app-open
            // ad on resume is switched off for this activity first; onResume switches it back on.
            if (!isPerLocation) {
                if (AppUtils.isOpenResume(this)) {
                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivityMap::class.java)
                } else {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(
                        HomeActivityMap::class.java
                    )
                }
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", applicationContext.packageName, null)
                startActivityForResult(intent, REQUEST_CODE_PERMISSIONS)
            }

            // Keeps the dialog switches in step with the flags, whether or not access was granted.
            checkOnOffSw()

        } else if (requestCode == REQUEST_CODE_PERMISSIONS_NOTIFI) {
            isPerNotifi = PermissionUtils.hasNotificationPermission(this)
            if (!isPerNotifi) {
                if (AppUtils.isOpenResume(this)) {
                    AppOpenManagerHolder.appManager.disabledActivities.add(HomeActivityMap::class.java)
                } else {
                    AppOpenManager.getInstance().disableAppResumeWithActivity(
                        HomeActivityMap::class.java
                    )
                }
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", applicationContext.packageName, null)
                startActivityForResult(intent, REQUEST_CODE_PERMISSIONS_NOTIFI)
            }
            checkOnOffSw()

        }

        // Runs after either request. Once both flags are true, the dialog closes and the service
        // starts, followed by the screen setup.
        if (isPerNotifi && isPerLocation) {
            dialogPermission?.dismiss()
            refreshService()
            initAfterPermissions()
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the app-open ad on resume, undoing the disabling done before leaving for
        // settings or the dialer. It uses whichever ad manager AppUtils.isOpenResume selects.
        if (AppUtils.isOpenResume(this)) {
            AppOpenManagerHolder.appManager.disabledActivities.remove(
                HomeActivityMap::class.java
            )
        } else {
            AppOpenManager.getInstance().enableAppResumeWithActivity(
                HomeActivityMap::class.java
            )
        }
    }

    /**
     * Looks up each required view by id. id always holds the id being looked up, so when a lookup
     * returns null, return@run leaves the block and the exception names that view. For example, a
     * missing imageViewNotif produces a message with its resource name.
     */
    override fun setBinding(layoutInflater: LayoutInflater): HomeMapBinding {
        val view = layoutInflater.inflate(R.layout.home_map, null, false)
        var id = R.id.bannerCollapseNotifi
        run {
            val banner = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            // The root must be a RelativeLayout; any other type throws ClassCastException before
            // the remaining lookups.
            val root = view as RelativeLayout
            id = R.id.editTextSearch
            val editTextSearch = ViewBindings.findChildViewById<View>(view, id) as EditText? ?: return@run
            id = R.id.frameLayoutMyLocation
            val frameLayoutMyLocation = ViewBindings.findChildViewById<View>(view, id) as FrameLayout? ?: return@run
            id = R.id.fragmentMap
            // fragmentMap, rl_top and rl_top_view1 only need to exist; they are not passed to
            // HomeMapBinding.
            ViewBindings.findChildViewById<View>(view, id) as FragmentContainerView? ?: return@run
            id = R.id.imageViewAuth
            val imageViewAuth = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.imageView_drop
            val imageViewDrop = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.imageViewFindTheWay
            val imageViewFindTheWay = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.imageViewNotif
            val imageViewNotif = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.ll_layour_drop
            val llMenuDrop = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.lnLayout
            val lnLayout = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.llFindTheway
            val llFindTheway = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.recyclerviewlistUser
            val recyclerviewlistUser = ViewBindings.findChildViewById<View>(view, id) as RecyclerView? ?: return@run
            id = R.id.rlActionDropdow
            val rlActionDropdow = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.rlAutofill
            val rlAutofill = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.rlAuthen
            val rlAuthen = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.rlDropdowMenu
            val rlDropdowMenu = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.rlFindTheWay
            val rlFindTheWay = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.rlLo
            val rlLo = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.rl_top
            ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.rl_top_view1
            ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.rlSetting
            val rlSetting = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.layout_banner
            val layoutBanner = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = R.id.tv_velviNix
            val tvVelviNix = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            return HomeMapBinding(
                root,
                banner,
                editTextSearch,
                frameLayoutMyLocation,
                imageViewAuth,
                imageViewDrop,
                imageViewFindTheWay,
                imageViewNotif,
                llMenuDrop,
                lnLayout,
                llFindTheway,
                recyclerviewlistUser,
                rlActionDropdow,
                rlAutofill,
                rlAuthen,
                rlDropdowMenu,
                rlFindTheWay,
                rlLo,
                rlSetting,
                layoutBanner,
                tvVelviNix
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun getAddressSelect(): MySaveAddress? {
        return addressSelect
    }

    fun setAddressSelect(addressSelect: MySaveAddress?) {
        this.addressSelect = addressSelect
    }

    fun getDialogTypeMap(): MapSettingsDialog? {
        return dialogTypeMap
    }

    fun setDialogTypeMap(dialogTypeMap: MapSettingsDialog?) {
        this.dialogTypeMap = dialogTypeMap
    }

    /**
     * Builds the horizontal list used while the sheet is collapsed. Each call makes a new adapter
     * over the same listFR.
     */
    fun setUpListUser() {
        Log.e(TAG, "setUpListUser: " + listFR.size)
        listUserAdapter = FriendsAdapter(this)
        binding.recyclerviewlistUser.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.HORIZONTAL, false
        )
        binding.recyclerviewlistUser.adapter = listUserAdapter
        listUserAdapter?.setData(listFR)
        // A tap on the row that is already selected does nothing. Otherwise the friend's Firestore
        // document is read again, so the camera goes to the current position rather than the one
        // loaded earlier.
        listUserAdapter?.onFriendClicked = { position ->
            if (position != LanguageHelper.selectedIndex) {
                FirebaseFirestore.getInstance().collection("users")
                    .document(listFR[position].uuid.toString())
                    .get()
                    .addOnSuccessListener { snapshot ->
                        if (snapshot.exists()) {
                            val user = snapshot.toObject(UUser::class.java)
                            if (user != null) {
                                // Replaces the record in place, so its index stays aligned with
                                // listMarkerFriend.
                                listFR[position] = user
                                // The selection moves only when the fresh record has non-empty
                                // coordinates; a null lat or lng throws at the !!.
                                if (listFR[position].lat!!.isNotEmpty()) {
                                    if (listFR[position].lng!!.isNotEmpty()) {
                                        // The selection is kept by index and uuid in
                                        // LanguageHelper, so it outlives the adapters that are
                                        // rebuilt on each sheet state change.
                                        val oldIndex = LanguageHelper.selectedIndex
                                        LanguageHelper.selectedIndex = position
                                        LanguageHelper.selectedUuid = listFR[position].uuid!!
                                        // Both the previously selected row and the new one are
                                        // redrawn, so the highlight moves.
                                        listUserAdapter?.notifyItemChanged(oldIndex)
                                        listUserAdapter?.notifyItemChanged(position)
                                        llFriend = LatLng(
                                            listFR[position].lat!!.toDouble(),
                                            listFR[position].lng!!.toDouble()
                                        )
                                        gmap!!.animateCamera(
                                            CameraUpdateFactory.newLatLngZoom(llFriend!!, 18f)
                                        )
                                        // Opens the info window of the marker at the same index.
                                        // The marker stays where createrMaker placed it; only the
                                        // camera follows the refreshed position.
                                        listMarkerFriend[position].marker?.showInfoWindow()
                                    }
                                }
                            }
                        }
                    }
                    .addOnFailureListener {
                        Log.e(TAG, "addOnFailureListener: $it")
                    }
            }
        }
        checkSampleFriend()

    }

    /**
     * Builds the vertical list used while the sheet is expanded. It adds call and delete actions
     * to the same tap behaviour as the horizontal list.
     */
    fun setUpListUserVer() {
        Log.e(TAG, "setUpListUser: " + listFR.size)
        listUserVerAdapter = FriendsVerticalAdapter(this)
        binding.recyclerviewlistUser.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        binding.recyclerviewlistUser.adapter = listUserVerAdapter
        listUserVerAdapter?.setData(listFR)
        listUserVerAdapter?.onFriendClicked = { position ->
            Log.e(TAG, "onFriendClicked: $position")
            if (position != LanguageHelper.selectedIndex) {
                FirebaseFirestore.getInstance().collection("users")
                    .document(listFR[position].uuid.toString())
                    .get()
                    .addOnSuccessListener { snapshot ->
                        if (snapshot.exists()) {
                            val user = snapshot.toObject(UUser::class.java)
                            if (user != null) {
                                listFR[position] = user
                                if (listFR[position].lat!!.isNotEmpty()) {
                                    if (listFR[position].lng!!.isNotEmpty()) {
                                        val oldIndex = LanguageHelper.selectedIndex
                                        LanguageHelper.selectedIndex = position
                                        LanguageHelper.selectedUuid = listFR[position].uuid!!
                                        listUserVerAdapter?.notifyItemChanged(oldIndex)
                                        listUserVerAdapter?.notifyItemChanged(position)
                                        llFriend = LatLng(
                                            listFR[position].lat!!.toDouble(),
                                            listFR[position].lng!!.toDouble()
                                        )
                                        // Collapsing the sheet fires STATE_COLLAPSED in
                                        // initBottomSheet, which switches back to the horizontal
                                        // list through setUpListUser.
                                        isShowBottomSheet = true
                                        HideShowBottomSheet()
                                        gmap!!.animateCamera(
                                            CameraUpdateFactory.newLatLngZoom(llFriend!!, 18f)
                                        )
                                        listMarkerFriend[position].marker?.showInfoWindow()
                                    }
                                }
                            }
                        }
                    }
                    .addOnFailureListener {
                        Log.e(TAG, "addOnFailureListener: $it")
                    }
            }
        }
        // Opens the dialer with the friend's phone value filled in.
        listUserVerAdapter?.onCallClicked = { position ->
            makePhoneCall(listFR[position].phone.toString())
        }
        // listFR and listMarkerFriend share indices; listUidFriend is in Room's order, so the
        // stored friend is found by the row's uuid.
        listUserVerAdapter?.onDeleteClicked = { position ->
            val friend = listUidFriend.first { it.uuid == listFR[position].uuid }
            if (listFR[position].uuid.equals(LanguageHelper.selectedUuid)) {
                // Removing the selected friend clears both selection values, so no row stays
                // highlighted.
                LanguageHelper.selectedIndex = -1
                LanguageHelper.selectedUuid = ""
                FriendMarker?.remove()
            } else if (position < LanguageHelper.selectedIndex) {
                // The selected friend moves up one row.
                LanguageHelper.selectedIndex--
            }
            MyDatabase.getInstance(this)?.friendDao()?.delete(friend)
            listFR.removeAt(position)
            listMarkerFriend[position].marker?.remove()
            listMarkerFriend.removeAt(position)
            listUidFriend.remove(friend)
            listUserVerAdapter?.setData(listFR)
            checkSampleFriend()
        }

        checkSampleFriend()

    }

    // Index of the friend whose stored position matches the given point, or -1
    fun checkFriend(latLng: LatLng): Int {
        // Compares coordinates exactly. This matches friend markers because they were placed at
        // the same parsed values, while the own and chosen markers give -1. LatLng wraps longitude
        // into -180..180 and clamps latitude, so a stored longitude of 190 sits at -170 and never
        // matches.
        for (i in 0 until listFR.size) {
            // A friend with no position yet (an empty string) matches no point.
            val latitude = listFR[i].lat?.toDoubleOrNull()
            if (latitude != null && latLng.latitude == latitude) {
                val longitude = listFR[i].lng?.toDoubleOrNull()
                if (longitude != null && latLng.longitude == longitude) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * Reads every saved address and returns the first one whose coordinates equal the point
     * exactly, or null. If the database is null, the result is also null.
     */
    fun checkSaved(latLng: LatLng?): MySaveAddress? {
        val data: MySaveAddress? =
            myDatabase?.saveAddressDao()?.getAll()?.find { it.latitude == latLng?.latitude && it.longitude == latLng?.longitude }

        return data
    }

    /**
     * Uses the same lookup pattern as setBinding, so id names the view that was missing. On
     * success the dialog gets its binding and is kept in dialogTypeMap. The layout root must be a
     * RelativeLayout.
     */
    fun createDialogTypeMap() {
        val dialog = MapSettingsDialog(this)
        val view = dialog.layoutInflater.inflate(R.layout.layout_type_map, null, false)
        var id = R.id.iv_close_maptype
        run {
            val imageClose = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = R.id.iv_stroke_3D
            val imageOption1 = ViewBindings.findChildViewById<View>(view, id) as RoundedImageView? ?: return@run
            id = R.id.iv_stroke_hybrid
            val imageOption2 = ViewBindings.findChildViewById<View>(view, id) as RoundedImageView? ?: return@run
            id = R.id.iv_stroke_normal
            val imageOption3 = ViewBindings.findChildViewById<View>(view, id) as RoundedImageView? ?: return@run
            id = R.id.iv_stroke_Satellite
            val imageOption4 = ViewBindings.findChildViewById<View>(view, id) as RoundedImageView? ?: return@run
            id = R.id.iv_stroke_Traffic
            val imageOption5 = ViewBindings.findChildViewById<View>(view, id) as RoundedImageView? ?: return@run
            id = R.id.ll_map_3D
            val layoutOption1 = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.ll_map_Default
            val layoutOption2 = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.ll_map_Satellite
            val layoutOption3 = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.ll_map_Topographic
            val layoutOption4 = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.ll_map_Traffic
            val layoutOption5 = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.rl_maptype
            val layoutContent = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            id = R.id.tv_title_map_type
            val layoutHeader = ViewBindings.findChildViewById<View>(view, id) as RelativeLayout? ?: return@run
            id = R.id.view_maptype
            val layoutBottom = ViewBindings.findChildViewById<View>(view, id) as LinearLayout? ?: return@run
            dialog.binding = LayoutTypeMapBinding(
                view as RelativeLayout,
                imageClose,
                imageOption1,
                imageOption2,
                imageOption3,
                imageOption4,
                imageOption5,
                layoutOption1,
                layoutOption2,
                layoutOption3,
                layoutOption4,
                layoutOption5,
                layoutContent,
                layoutHeader,
                layoutBottom
            )
            dialogTypeMap = dialog
            return
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Builds one friend marker per call. The avatar loads asynchronously, onResourceReady draws it
     * into markerBitmap, and drawMyMarkerFriend then calls back here for the next index. If an
     * avatar fails to load, the empty avatar is drawn instead, so the remaining friends still get
     * their markers.
     */
    fun createrMaker() {
        // Ends the chain once every friend has a marker; with an empty listFR nothing is drawn.
        if (indexAddMarker < listFR.size) {
            pathAvtFriend = listFR[indexAddMarker].avt.toString()
            val lat: String? = listFR[indexAddMarker].lat
            val lng: String? = listFR[indexAddMarker].lng
            // A blank coordinate becomes 0.0, so a friend without a position still gets a marker
            // at 0,0 and the indices stay aligned. A non-numeric string throws
            // NumberFormatException.
            val latDoub: Double = if (lat.isNullOrBlank()) {
                0.0
            } else {
                lat.toDouble()
            }
            val lngDou: Double = if (lng.isNullOrBlank()) {
                0.0
            } else {
                lng.toDouble()
            }

            // drawMyMarkerFriend reads llFriend and addressFriendnow when the load finishes. The
            // next load starts only after that, so one chain has a single load in flight at a
            // time.
            llFriend = LatLng(latDoub, lngDou)

            addressFriendnow = listFR[indexAddMarker].name.toString()
            val smallMarker: View =
                LayoutInflater.from(this).inflate(R.layout.avt_google_map, null)
            val imageView: ImageView = smallMarker.findViewById(R.id.image_avt_marker)
            // An empty avatar path loads the bundled empty avatar instead.
            if (pathAvtFriend.length > 0) Glide.with(this).load(pathAvtFriend)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                    ): Boolean {
                        // The friend gets a marker with the empty avatar, so the chain goes on and
                        // every friend keeps the marker at its index.
                        return onResourceReady(resources.getDrawable(R.drawable.ic_avt_empty), pathAvtFriend, target, DataSource.LOCAL, isFirstResource)
                    }

                    override fun onResourceReady(
                        resource: Drawable, model: Any, target: Target<Drawable>?,
                        dataSource: DataSource, isFirstResource: Boolean
                    ): Boolean {
                        // Render the avatar layout into the bitmap used as the friend's marker icon
                        imageView.setImageDrawable(resource)
                        // The inflated view has no parent, so it is measured and laid out by hand
                        // before being drawn into a bitmap of its own size.
                        smallMarker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                        smallMarker.layout(0, 0, smallMarker.measuredWidth, smallMarker.measuredHeight)
                        markerBitmap = Bitmap.createBitmap(
                            smallMarker.measuredWidth, smallMarker.measuredHeight, Bitmap.Config.ARGB_8888
                        )
                        smallMarker.draw(Canvas(markerBitmap))
                        drawMyMarkerFriend()
                        // Returning true tells Glide that the listener handled the result, so
                        // Glide does not update the target itself.
                        return true
                    }

                }).into(imageView) else Glide.with(this).asDrawable().load(R.drawable.ic_avt_empty).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    // Returning false here ends the chain: drawMyMarkerFriend is not reached, and
                    // friends after this index get no marker.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // Render the avatar layout into the bitmap used as the friend's marker icon
                    imageView.setImageDrawable(resource)
                    smallMarker.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    smallMarker.layout(0, 0, smallMarker.measuredWidth, smallMarker.measuredHeight)
                    markerBitmap = Bitmap.createBitmap(
                        smallMarker.measuredWidth, smallMarker.measuredHeight, Bitmap.Config.ARGB_8888
                    )
                    smallMarker.draw(Canvas(markerBitmap))
                    drawMyMarkerFriend()
                    return true
                }

            }).into(imageView)
        }
    }

    /**
     * Initializes Places with the device locale, requests predictions, fetches each predicted
     * place and reverse-geocodes it. The results are only logged; nothing on screen changes.
     */
    fun getListSeach(query: String) {
        Log.e(TAG, "Searchstart")
        Places.initialize(applicationContext, getString(R.string.MAP_API))
        val placesClient = Places.createClient(this)
        val token = AutocompleteSessionToken.newInstance()
        val request = FindAutocompletePredictionsRequest.builder().setSessionToken(token)
            .setQuery(query).build()
        placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                for (prediction in response.autocompletePredictions) {
                    val fetchRequest = FetchPlaceRequest.builder(
                        prediction.placeId,
                        listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
                    ).build()
                    placesClient.fetchPlace(fetchRequest)
                        .addOnSuccessListener { fetchPlaceResponse ->
                            val place = fetchPlaceResponse.place
                            place.name
                            val latLng = place.latLng
                            val geocoder = Geocoder(this, Locale.getDefault())
                            val fromLocation: List<Address>? = if (latLng != null) {
                                geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)
                            } else {
                                null
                            }
                            Log.e(TAG, "Search" + prediction.placeId)
                            Log.e(TAG, "Search" + fromLocation?.get(0)?.getAddressLine(0))
                        }
                        .addOnFailureListener { }
                }
            }
            .addOnFailureListener { exception ->
                if (exception is ApiException) {
                    Log.e(TAG, "SearchPlace not found: " + exception.message)
                }
            }
    }

    /**
     * The stored friends are taken only when the table has rows; with an empty table, the previous
     * listUidFriend stays. The !! throws if the database or DAO is null. getInFFriend runs in an
     * IO-dispatcher coroutine.
     */
    fun getListUidUser() {
        Log.e(TAG, "getListUidUser: ${true}")
        if (MyDatabase.getInstance(this)?.friendDao()?.getAll()?.size!! > 0) {
            listUidFriend = MyDatabase.getInstance(this)?.friendDao()?.getAll() as MutableList<FriendUser>
        }
        CoroutineScope(Dispatchers.IO).launch {
            getInFFriend(listUidFriend)
        }
    }

    /**
     * The ad is requested only while LanguageHelper.nativeAdIntro is null. Load errors are ignored.
     */
    fun loadNativeNotifi() {
        if (LanguageHelper.nativeAdIntro == null) {
            val admobNativeId: String = getString(R.string.native_onboarding)
            if (DeviceUtils.isNetworkConnected(this) && ConsentHelper.getInstance(this).canRequestAds()) {
                try {
                    Admob.getInstance().loadNativeAd(this, admobNativeId, NativeSlotCallback(0))
                } catch (e1: Exception) {
                }
            }
        }
    }

    /**
     * The switches exist only after showDialogPermission; before that, both assignments do
     * nothing.
     */
    fun checkOnOffSw() {
        swLocation?.isChecked = isPerLocation
        swNotifi?.isChecked = isPerNotifi
    }

    /**
     * With both permissions granted, the screen is set up and then the location service starts.
     * Otherwise the sheet follows isShowBottomSheet and the permission dialog opens.
     */
    fun checkPermission() {
        isPerLocation = PermissionUtils.hasLocationPermission(
            this
        )
        isPerNotifi = PermissionUtils.hasNotificationPermission(this)
        if (isPerLocation && isPerNotifi) {
            initAfterPermissions()
            refreshService()
        } else {
            HideShowBottomSheet()
            showDialogPermission()
        }
    }

    /**
     * INVISIBLE keeps the text's layout space while friends are listed.
     */
    fun checkSampleFriend() {
        binding.tvVelviNix.visibility = if (listFR.size > 0) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Truncates toward zero: at density 2.75, 10 dp gives 27.5, which is returned as 27.
     */
    fun dptoPx(dpValue: Int): Int {
        val density: Float = resources.displayMetrics.density
        return (density * dpValue).toInt()
    }

    fun getAddRessList(): List<Address> {
        return addRessList
    }

    fun getBroadCastReceiver(): BroadcastReceiver {
        return broadCastReceiver
    }

    fun getCountBack(): Int {
        return countBack
    }

    fun getDialogPermission(): Dialog? {
        return dialogPermission
    }

    fun getFirstLocation(): LatLng? {
        return firstLocation
    }

    fun getHeightBottomSheet(): Int {
        return heightBottomSheet
    }

    /**
     * Returns the listFR object immediately. It has just been cleared, and AddInfoUser fills it
     * later from Firestore callbacks, so callers cannot expect the friends in the result.
     */
    fun getInFFriend(list: List<FriendUser>): List<UUser> {
        Log.e(TAG, "getInFFriend: ${true}")
        try {
            // Without a Wi-Fi or mobile connection, nothing is cleared or fetched, and listFR is
            // returned.
            if (DeviceUtils.isNetworkConnected(this)) {
                listFR.clear()
                // The markers of the previous load leave the map with their list.
                listMarkerFriend.forEach { it.marker?.remove() }
                listMarkerFriend.clear()
                val uidList: MutableList<String> = mutableListOf()
                for (i in list.indices) {
                    uidList.add(list[i].uuid.toString())
                }
                // Any exception thrown while building or sending the queries is caught below and
                // only logged; an empty uid list sends none.
                AddInfoUser(uidList)
            }
        } catch (e: java.lang.Exception) {
            Log.e(TAG, "getInFFriend: " + e.message)
        } finally {
            Log.e(TAG, "setUpListUser: ${true}")
        }
        return listFR
    }

    fun getIndexAddMarker(): Int {
        return indexAddMarker
    }

    fun getListFR(): MutableList<UUser> {
        return listFR
    }

    fun getListMarkerFriend(): MutableList<FriendMarker> {
        return listMarkerFriend
    }

    fun getListSaveAddress(): List<MySaveAddress> {
        return listSaveAddress
    }

    fun getListUidFriend(): MutableList<FriendUser> {
        return listUidFriend
    }

    fun getListUserAdapter(): FriendsAdapter? {
        return listUserAdapter
    }

    fun getListUserVerAdapter(): FriendsVerticalAdapter? {
        return listUserVerAdapter
    }

    fun getMyDatabase(): MyDatabase? {
        return myDatabase
    }

    fun getPLACE_PICKER_REQUEST(): Int {
        return PLACE_PICKER_REQUEST
    }

    fun getPathAvtFriend(): String {
        return pathAvtFriend
    }

    fun getREQUEST_CODE_PERMISSIONS(): Int {
        return REQUEST_CODE_PERMISSIONS
    }

    fun getREQUEST_CODE_PERMISSIONS_NOTIFI(): Int {
        return REQUEST_CODE_PERMISSIONS_NOTIFI
    }

    fun getSecondLocation(): LatLng? {
        return secondLocation
    }

    fun getSwLocation(): SwitchCompat? {
        return swLocation
    }

    fun getSwNotifi(): SwitchCompat? {
        return swNotifi
    }

    /**
     * Order matters here. The receiver is registered before any friend load, fusedLocationClient
     * is assigned before initMap so the tracker callback from onMapReady can read it, and
     * heightBottomSheet is computed before initBottomSheet uses it.
     */
    fun initAfterPermissions() {

        LocalBroadcastManager.getInstance(this).registerReceiver(broadCastReceiver, IntentFilter("key_home"))
        getListUidUser()
        // The !! throws if no uuid is stored. An empty uuid skips the lookup, and rlFindTheWay
        // then stays disabled, because only GetMyInfo enables it.
        if (AppUtils.getUuid(this)?.length!! > 0) {
            AppUtils.getUuid(this)?.let { GetMyInfo(it) }
        }
        if (AppUtils.getPrefBoolean(
                this, "switch_bannerCollapse_bannerDefault_home_map", false
            )
        ) {
            AdDisplayHelper.showBanner(
                this, this, binding.banner, findViewById<ViewGroup>(R.id.layout_banner)
            )
        } else {
            AdDisplayHelper.showBannerWithDefaults(
                this, this, binding.banner, findViewById<ViewGroup>(R.id.layout_banner)
            )
        }

        // Keeps the button disabled until GetMyInfo's Firestore result arrives. That callback runs
        // later on the main thread, so this line takes effect first even though GetMyInfo is
        // called above.
        binding.rlFindTheWay.setEnabled(false)

        val activityRootView: View = findViewById(android.R.id.content)
        // A difference of more than 100 px between the window root and the content view is treated
        // as an open keyboard. For example, 2400 against 1500 px focuses the search box, while
        // equal heights clear the focus and hide the keyboard.
        activityRootView.viewTreeObserver.addOnGlobalLayoutListener {
            val heightDiff = activityRootView.rootView.height - activityRootView.height
            if (heightDiff > 100) {
                binding.editTextSearch.requestFocus()
            } else {
                binding.editTextSearch.clearFocus()
                PermissionUtils.hideKeyboard(this)
            }
        }

        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        val displayMetrics = DisplayMetrics()
        windowManager.getDefaultDisplay().getMetrics(displayMetrics)
        // The peek height is a quarter of the display height.
        heightBottomSheet = displayMetrics.heightPixels / 4
        initMap()
        createDialogTypeMap()
        initData()
        initBottomSheet()
        viewAction()


    }

    fun is3D(): Boolean {
        return is3D
    }

    fun isBootSheetFull(): Boolean {
        return isBootSheetFull
    }

    fun isPerLocation(): Boolean {
        return isPerLocation
    }

    fun isPerNotifi(): Boolean {
        return isPerNotifi
    }

    fun isShowBottomSheet(): Boolean {
        return isShowBottomSheet
    }

    fun isShowMenuDrop(): Boolean {
        return isShowMenuDrop
    }

    fun isTrafficMap(): Boolean {
        return isTrafficMap
    }

    /**
     * Handles both the Places result and returns from the app settings screen; any other request
     * code ends in the final else.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PLACE_PICKER_REQUEST) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        val place = Autocomplete.getPlaceFromIntent(data)
                        // The !! holds because viewAction requests Place.Field.LAT_LNG.
                        val location = place.latLng!!
                        changePointAddress2(location)
                    }
                }

                AutocompleteActivity.RESULT_ERROR -> {
                    // The error status is read but not shown.
                    Autocomplete.getStatusFromIntent(data)
                }
            }
        }

        // The result code is not used; the permissions are read again instead. With both granted,
        // the dialog closes and the service and screen start; otherwise the dialog stays open and
        // nothing else runs.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            isPerLocation =
                PermissionUtils.hasLocationPermission(this) && PermissionUtils.hasForegroundServicePermission(this)

            checkOnOffSw()
            if (isPerNotifi && isPerLocation) {
                dialogPermission?.dismiss()
            } else {
                return
            }

        } else if (requestCode == REQUEST_CODE_PERMISSIONS_NOTIFI) {
            isPerNotifi = PermissionUtils.hasNotificationPermission(this)

            checkOnOffSw()
            if (isPerNotifi && isPerLocation) {
                dialogPermission?.dismiss()
            } else {
                return
            }

        } else {
            return
        }

        refreshService()
        initAfterPermissions()
    }

    /**
     * Restores the saved map type, then creates the tracker, turns off the compass, rotation,
     * scrolling during zoom and the toolbar, and installs the tap handlers.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        gmap = googleMap
        if (AppUtils.isNormalMapEnabled(this)) {
            indexTypeMap = 1
            gmap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
        } else if (AppUtils.isHybridMapEnabled(this)) {
            indexTypeMap = 2
            gmap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
        } else if (AppUtils.isSatelliteMapEnabled(this)) {
            indexTypeMap = 3
            gmap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
        } else if (!AppUtils.isTerrainMapEnabled(this)) {
            // Reached only when normal, hybrid and satellite are all off. With terrain also off,
            // the index falls back to 1; with terrain on, nothing here changes the type.
            indexTypeMap = 1
        }
        if (gmap != null) {
            airloc = LocationTracker(this, object : LocationTrackerCallback {
                override fun onFailed(locationFailedEnum: LocationFailedEnum) {

                }

                // The location passed in is not used; getMyLocatiton reads the fused provider's
                // last location instead, and any exception there is dropped.
                override fun onSuccess(location: Location) {
                    try {
                        getMyLocatiton()
                    } catch (e1: java.lang.Exception) {

                    }
                }

            })
            gmap?.uiSettings?.isCompassEnabled = false
            gmap?.uiSettings?.isRotateGesturesEnabled = false
            gmap?.uiSettings?.isScrollGesturesEnabledDuringRotateOrZoom = false
            gmap?.uiSettings?.isMapToolbarEnabled = false
        }

        // A map tap closes the keyboard and makes the tapped point the chosen one.
        gmap?.setOnMapClickListener {
            binding.editTextSearch.clearFocus()
            PermissionUtils.hideKeyboard(this)
            changePointAddress2(it)
        }
        gmap?.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                val index = checkFriend(marker.position)
                if (index != -1) {
                    marker.showInfoWindow()
                }
                // Returning false keeps the map's default marker handling, which also centres the
                // marker and opens its info window.
                return false
            }
        })


    }

    /**
     * When location is already held, only the foreground-service permission is requested. If that
     * is held too, nothing is requested, so no result callback follows.
     */
    fun requestLocationPermission() {
        if (PermissionUtils.hasLocationPermission(
                this
            )
        ) {
            Log.e(TAG, "requestLocationPermission: ${true}")
            if (!PermissionUtils.hasForegroundServicePermission(
                    this
                )
            ) {
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.FOREGROUND_SERVICE), REQUEST_CODE_PERMISSIONS
                )
            }
        } else {
            Log.e(TAG, "requestLocationPermission: ${false}")
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.FOREGROUND_SERVICE
                ), REQUEST_CODE_PERMISSIONS
            )
        }
    }

    /**
     * POST_NOTIFICATIONS exists from API 33, and showDialogPermission shows the row that calls
     * this only on those versions.
     */
    fun requestNotifiPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
            REQUEST_CODE_PERMISSIONS_NOTIFI
        )
    }

    fun set3D(is3D: Boolean) {
        this.is3D = is3D
    }

    fun setAddRessList(list: List<Address>) {
        addRessList = list
    }

    fun setBootSheetFull(isBootSheetFull: Boolean) {
        this.isBootSheetFull = isBootSheetFull
    }

    /**
     * onDestroy unregisters whatever this field holds at that time, so replacing it after
     * initAfterPermissions leaves the registered receiver in place.
     */
    fun setBroadCastReceiver(broadcastReceiver: BroadcastReceiver) {
        broadCastReceiver = broadcastReceiver
    }

    fun setCountBack(i: Int) {
        countBack = i
    }

    fun setDialogPermission(dialog: Dialog?) {
        dialogPermission = dialog
    }

    fun setFirstLocation(latLng: LatLng?) {
        firstLocation = latLng
    }

    fun setHeightBottomSheet(i: Int) {
        heightBottomSheet = i
    }

    /**
     * createrMaker reads the friend at this index; AddInfoUser sets it to 0 before starting a
     * chain.
     */
    fun setIndexAddMarker(i: Int) {
        indexAddMarker = i
    }

    /**
     * Replacing listFR alone breaks its index match with listMarkerFriend and the adapters.
     */
    fun setListFR(list: MutableList<UUser>) {
        listFR = list
    }

    fun setListMarkerFriend(list: MutableList<FriendMarker>) {
        listMarkerFriend = list
    }

    fun setListSaveAddress(list: List<MySaveAddress>) {
        listSaveAddress = list
    }

    fun setListUidFriend(list: MutableList<FriendUser>) {
        listUidFriend = list
    }

    fun setListUserAdapter(friendsAdapter: FriendsAdapter?) {
        listUserAdapter = friendsAdapter
    }

    fun setListUserVerAdapter(friendsVerticalAdapter: FriendsVerticalAdapter?) {
        listUserVerAdapter = friendsVerticalAdapter
    }

    fun setMyDatabase(myDatabase: MyDatabase?) {
        this.myDatabase = myDatabase
    }

    fun setPLACE_PICKER_REQUEST(i: Int) {
        PLACE_PICKER_REQUEST = i
    }

    fun setPathAvtFriend(str: String) {
        pathAvtFriend = str
    }


    fun setPerLocation(isPerLocation: Boolean) {
        this.isPerLocation = isPerLocation
    }

    fun setPerNotifi(isPerNotifi: Boolean) {
        this.isPerNotifi = isPerNotifi
    }

    fun setSecondLocation(latLng: LatLng?) {
        secondLocation = latLng
    }

    fun setShowBottomSheet(isShowBottomSheet: Boolean) {
        this.isShowBottomSheet = isShowBottomSheet
    }

    fun setShowMenuDrop(isShowMenuDrop: Boolean) {
        this.isShowMenuDrop = isShowMenuDrop
    }

    fun setSwLocation(switchCompat: SwitchCompat?) {
        swLocation = switchCompat
    }

    fun setSwNotifi(switchCompat: SwitchCompat?) {
        swNotifi = switchCompat
    }

    fun setTrafficMap(isTrafficMap: Boolean) {
        this.isTrafficMap = isTrafficMap
    }

    /**
     * Each call builds a new full-screen dialog that back presses and outside taps can't close.
     * The close icon dismisses it only when both flags are true; otherwise a toast asks for all
     * permissions.
     */
    fun showDialogPermission() {
        dialogPermission = Dialog(this)
        dialogPermission!!.setContentView(R.layout.custom_dialog_per)
        dialogPermission?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogPermission?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        swLocation = dialogPermission?.findViewById(R.id.swLocation)
        swNotifi = dialogPermission?.findViewById(R.id.swNotifi)
        val rlLocal: RelativeLayout? = dialogPermission?.findViewById(R.id.rlLocal)
        val rlNotifi: RelativeLayout? = dialogPermission?.findViewById(R.id.rlNotifi)
        val imageViewCancel: ImageView? = dialogPermission?.findViewById(R.id.imageViewCancel)
        checkOnOffSw()
        dialogPermission?.setCancelable(false)
        // Below API 33, the notification row is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rlNotifi?.visibility = View.VISIBLE
        } else {
            rlNotifi?.visibility = View.GONE
        }
        imageViewCancel?.setOnClickListener {
            if (isPerNotifi && isPerLocation) {
                dialogPermission?.dismiss()
                refreshService()
                initAfterPermissions()
            } else {
                Toast.makeText(this, getString(R.string.Please_grant_all_permissions), Toast.LENGTH_SHORT).show()
            }
        }
        rlLocal?.setOnClickListener {
            // Each row requests only a permission that is still missing; a granted row ignores
            // taps.
            if (!isPerLocation) {
                requestLocationPermission()
            }
        }
        rlNotifi?.setOnClickListener {
            if (!isPerNotifi) {
                requestNotifiPermission()
            }
        }
        dialogPermission?.show()
    }

    /**
     * Sets up search in one of two modes, chosen by AppUtils.isSearchMapEnabled, and then the
     * click handlers for the other controls.
     */
    fun viewAction() {
        Log.e(TAG, "viewAction: " + AppUtils.isSearchMapEnabled(this))
        if (AppUtils.isSearchMapEnabled(this)) {
            // The box is not focusable, so a tap opens the Places autocomplete overlay; its result
            // arrives in onActivityResult under PLACE_PICKER_REQUEST.
            binding.editTextSearch.isFocusable = false
            binding.editTextSearch.setOnClickListener {
                val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
                startActivityForResult(
                    Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this),
                    PLACE_PICKER_REQUEST
                )
            }
        } else {
            binding.editTextSearch.isFocusable = true
            binding.editTextSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    binding.editTextSearch.requestFocus()
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            binding.editTextSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
                    // On the search key, the typed text is geocoded and the first of up to five
                    // results becomes the chosen point. No result leaves the map unchanged, and
                    // geocoder errors are only printed.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        binding.editTextSearch.clearFocus()
                        PermissionUtils.hideKeyboard(
                            this@HomeActivityMap
                        )
                        val key = binding.editTextSearch.text.toString().trim()
                        // Thực hiện tìm kiếm với key ở đây
                        val geocoder = Geocoder(this@HomeActivityMap, Locale.getDefault())
                        try {
                            val addresses = geocoder.getFromLocationName(key, 5) // 5 là số lượng kết quả trả về
                            if (!addresses.isNullOrEmpty()) {
                                val position = addresses[0].run { LatLng(latitude, longitude) }
                                changePointAddress2(position)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        return true
                    }
                    return false
                }
            })
        }

        binding.imageViewAuth.setOnClickListener {
            AdDisplayHelper.showInterstitialThenStart(
                this, this, Intent(this, AddFriendActivity::class.java), false,
                "is_load_inter_add_friend", getString(R.string.inter_add_friend)
            )
        }
        binding.rlAutofill.setOnClickListener {
            isShowMenuDrop = !isShowMenuDrop
            changeViewDrop()
        }
        // Applies the initial state, with the menu closed because isShowMenuDrop starts false.
        changeViewDrop()
        binding.imageViewFindTheWay.setOnClickListener {
            // Reads the last known position again, redraws the own marker and recentres the map on
            // it.
            getMyLocatiton()
        }
        binding.llFindTheway.setOnClickListener {
            Log.e(TAG, "setOnClickListener llTypeMap")
            dialogTypeMap?.show()
            // The sheet is hidden while the map type dialog is open.
            if (isShowBottomSheet) {
                isShowBottomSheet = false
                HideShowBottomSheet()
            }
        }
        binding.rlFindTheWay.setOnClickListener {
            val currentUser = LanguageHelper.currentUser
            // Nothing happens until GetMyInfo has cached the user.
            if (currentUser != null) {
                GetMyInfoMenu(currentUser.uuid)
            }
        }
        // imageViewNotif, rlDropdowMenu, rlSetting and rlLo open their screens directly with
        // startActivity.
        binding.imageViewNotif.setOnClickListener {
            startActivity(Intent(this, FindTheWayActivity::class.java))
        }
        binding.rlDropdowMenu.setOnClickListener {
            startActivity(Intent(this, LocationNearbyActivity::class.java))
        }
        binding.rlAuthen.setOnClickListener {
            isShowBottomSheet = !isShowBottomSheet
            HideShowBottomSheet()
        }
        binding.rlSetting.setOnClickListener {
            startActivity(Intent(this, VelviNixListActivity::class.java))
        }
        binding.rlLo.setOnClickListener {
            startActivity(Intent(this, NotifiActivity::class.java))
        }
        binding.rlActionDropdow.setOnClickListener {
            AdDisplayHelper.openSetting(this, this)
        }
    }

    /**
     * from() reads the behaviour from the view's layout params, so frameLayoutMyLocation must sit
     * in a CoordinatorLayout with a BottomSheetBehavior. Each call returns that same behaviour.
     */
    private fun initBottomSheet() {
        BottomSheetBehavior.from(binding.frameLayoutMyLocation).isDraggable = true
        BottomSheetBehavior.from(binding.frameLayoutMyLocation).setPeekHeight(heightBottomSheet)
        BottomSheetBehavior.from(binding.frameLayoutMyLocation).setState(BottomSheetBehavior.STATE_COLLAPSED)
        BottomSheetBehavior.from(binding.frameLayoutMyLocation)
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(view: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        Log.e(TAG, "STATE_HIDDEN")
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {

                        Log.e(TAG, "STATE_EXPANDED")
                        // isBootSheetFull keeps repeated expanded or collapsed events from
                        // rebuilding the list, so the vertical adapter is built once per expansion
                        // and the horizontal one once per collapse.
                        if (!isBootSheetFull()) {
                            setBootSheetFull(true)
                            binding.lnLayout.visibility = View.INVISIBLE
                            setUpListUserVer()
                        }

                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {

                        Log.e(TAG, "STATE_COLLAPSED")
                        if (isBootSheetFull()) {
                            setBootSheetFull(false)
                            binding.lnLayout.visibility = View.VISIBLE
                            setUpListUser()
                        }

                    } else if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                        Log.e(TAG, "STATE_HALF_EXPANDED")
                    } else if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        Log.e(TAG, "STATE_DRAGGING")
                    }
                }

                override fun onSlide(view: View, v: Float) {
                }

            })
        // Applies isShowBottomSheet, which may hide the sheet straight after collapsing it.
        HideShowBottomSheet()
    }

    private fun initMap() {
        // Initializes with US English only if Places is not initialized yet; getListSeach
        // initializes it again with the device locale.
        if (!Places.isInitialized()) {
            Places.initialize(applicationContext, getString(R.string.MAP_API), Locale.US)
        }
        supportFragmentManager.beginTransaction().also {
            it.commitNow()
            it.setReorderingAllowed(false)
        }
        // The cast throws if fragmentMap is not a SupportMapFragment. getMapAsync later calls
        // onMapReady on this activity.
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.fragmentMap) as SupportMapFragment
        mapFragment!!.getMapAsync(this)
    }

    @SuppressLint("QueryPermissionsNeeded")
    private fun makePhoneCall(number: String) {
        if (AppUtils.isOpenResume(this)) {
            AppOpenManagerHolder.appManager.disabledActivities.add(
                HomeActivityMap::class.java
            )
        } else {
            AppOpenManager.getInstance().disableAppResumeWithActivity(
                HomeActivityMap::class.java
            )
        }
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed and the user places the call. startActivity throws if no app handles the intent.
        val dialIntent = Intent("android.intent.action.DIAL")
        dialIntent.data = Uri.parse("tel:$number")
        startActivity(dialIntent)
    }

    /**
     * Replaces the own marker. Its title is the your_location string plus the geocoded address, so
     * myAddress must run first, as it does in getMyLocatiton.
     */
    private fun drawMyMarker() {
        if (ll != null) {
            firstLocation = ll
            val vectorDrawable = resources.getDrawable(R.drawable.my_icon_locator)
            val bitmap = getMarkerIconFromDrawable(vectorDrawable)
            homeMarker?.remove()
            homeMarker = gmap?.addMarker(
                MarkerOptions().position(ll!!)
                    .title(getString(R.string.your_location) + myaddressnow).icon(bitmap)
                    .anchor(0.5f, 0.5f)
            )
            // The info window adapter applies to every marker on the map, not just this one.
            gmap?.setInfoWindowAdapter(CustomInfoWindowAdapter(this))
            homeMarker?.showInfoWindow()
        }
    }

    /**
     * changePointAddress2 removes the previous chosen marker before this runs, and setAddress2 has
     * already filled the title.
     */
    private fun drawMyMarker2() {
        if (ll2 != null) {
            selectMarker = gmap!!.addMarker(
                MarkerOptions().position(ll2!!).title(my2addressnow).anchor(0.5f, 0.5f)
            )
            gmap!!.setInfoWindowAdapter(CustomInfoWindowAdapter(this))
            selectMarker!!.showInfoWindow()
        }

    }

    fun drawMyMarkerFriend() {
        Log.e(TAG, "drawMyMarkerFriend: latitude${llFriend!!.latitude}")
        Log.e(TAG, "drawMyMarkerFriend: longitude${llFriend!!.longitude}")
        if (llFriend != null) {
            val realMarker: Marker? = gmap!!.addMarker(
                MarkerOptions().position(llFriend!!).title(addressFriendnow)
                    .icon(BitmapDescriptorFactory.fromBitmap(getCustomMarkerBitmap())).anchor(0.5f, 0.5f)
            )
            gmap!!.setInfoWindowAdapter(CustomInfoWindowAdapter(this))
            // FriendMarker stores its own slot in listMarkerFriend. Markers are added strictly in
            // listFR order, so slot i belongs to listFR[i], and lookups by adapter position depend
            // on that.
            listMarkerFriend.add(FriendMarker(listMarkerFriend.size, realMarker))
            listMarkerFriend[listMarkerFriend.size - 1].marker?.showInfoWindow()
            // Moves to the next friend, and the chain continues from the next avatar callback.
            // With three friends, for example, the index goes 1, 2, 3, and createrMaker then
            // stops.
            indexAddMarker++
            createrMaker()
            Log.e(TAG, "drawMyMarkerFriend: " + listMarkerFriend.size)
        }
    }

    private fun getCustomMarkerBitmap(): Bitmap {
        return markerBitmap
    }

    /**
     * The bitmap takes the drawable's intrinsic size. A drawable without one reports -1, and
     * createBitmap then throws.
     */
    private fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    private fun getMyLocatiton() {
        val lastLocation = fusedLocationClient.lastLocation
        lastLocation.addOnSuccessListener { location ->
            if (location != null) {
                lng1 = location.longitude
                lat1 = location.latitude
                ll = LatLng(lat1, lng1)
                // The address is geocoded before drawMyMarker so it can go into the marker title.
                // The position is then written to Firestore, and the camera moves to zoom 18.
                myAddress()
                drawMyMarker()
                pushlocation()
                gmap!!.animateCamera(CameraUpdateFactory.newLatLngZoom(ll!!, 18f))
                // A changeSelect request in the launching intent waits for the first position,
                // because changePointAddress2 ignores points while ll is null.
                if (intent.getStringExtra("key") != null
                    && intent.getStringExtra("key").equals("changeSelect")
                ) {
                    // The extra must be a MySaveAddress with both coordinates set.
                    val addressNew = intent.getSerializableExtra("address") as MySaveAddress
                    ll2 = LatLng(addressNew.latitude!!, addressNew.longitude!!)
                    changePointAddress2(ll2!!)
                    // Applied once: later fixes only move the own position.
                    intent.removeExtra("key")
                }
            }
        }.addOnFailureListener { }
    }

    private fun initData() {
        myDatabase = MyDatabase.getInstance(this)
    }

    private fun myAddress() {
        var list: List<Address>?
        try {
            // Takes one reverse-geocode result; on an empty list or an exception, the previous
            // address values stay.
            list = Geocoder(this, Locale.getDefault()).getFromLocation(lat1, lng1, 1)
            if (list != null && list.isNotEmpty()) {
                myaddressnow = list[0].getAddressLine(0)
                mcity = list[0].locality
                mstate = list[0].adminArea
                mcountry = list[0].countryName
                mpostalCode = list[0].postalCode
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e2: IllegalArgumentException) {
            e2.printStackTrace()
        }
    }

    private fun pushlocation() {
        val uid = AppUtils.getUuid(this)
        // The !! throws if no uuid is stored; an empty uuid skips the write.
        if (uid?.length!! > 0) {
            val referenceUser = FirebaseFirestore.getInstance().collection("users").document(uid)
            var user: HashMap<String?, Any?> = HashMap()
            user["lat"] = ll?.latitude.toString()
            user["lng"] = ll?.longitude.toString()
            // update changes only these two fields and fails if the document doesn't exist; the
            // result is not checked.
            referenceUser.update(user)
        }
    }

    private fun refreshService() {
        // From API 26 the service is started as a foreground service. Failures there are only logged.
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                androidx.core.content.ContextCompat.startForegroundService(
                    this,
                    Intent(this, LocationService::class.java)
                )
            } catch (e2: java.lang.Exception) {
                e2.printStackTrace()
            }
        } else {
            startService(Intent(this, LocationService::class.java))
        }
    }

    /**
     * Fills my2addressnow, which becomes the chosen marker's title; a failed lookup keeps the
     * previous values.
     */
    private fun setAddress2() {
        var list: List<Address>?
        try {
            val geocoder = Geocoder(this, Locale.getDefault())
            if (ll2 != null) {
                list = geocoder.getFromLocation(ll2!!.latitude, ll2!!.longitude, 1)
            } else {
                list = null
            }
            if (list != null && list.isNotEmpty()) {
                my2addressnow = list[0].getAddressLine(0)
                m2city = list[0].locality
                m2state = list[0].adminArea
                m2country = list[0].countryName
                m2postalCode = list[0].postalCode
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e2: IllegalArgumentException) {
            e2.printStackTrace()
        }
    }

    @Throws(IOException::class)
    private fun setAddressFriend(nameFriend: String) {
        var list: List<Address>?
        val geocoder: Geocoder = Geocoder(this, Locale.getDefault())
        // The lookup runs outside the try, so a geocoder IOException reaches the caller, as
        // @Throws declares. On success, addressFriendnow becomes the name, a colon and the address
        // line, and the m2* fields of the chosen point are overwritten.
        if (llFriend != null) {
            list = geocoder.getFromLocation(
                llFriend!!.latitude,
                llFriend!!.longitude,
                1
            )
        } else {
            list = null
        }
        try {

            if (list != null && list.isNotEmpty()) {
                var addressSF: String = list[0].getAddressLine(0)
                addressFriendnow = nameFriend + ": " + addressSF
                m2city = list[0].locality
                m2state = list[0].adminArea
                m2country = list[0].countryName
                m2postalCode = list[0].postalCode
            }
        } catch (e: java.lang.Exception) {
        }
    }

    fun AddInfoUser(list: List<String>) {
        Log.e(TAG, "AddInfoUser: start")
        val firestore = FirebaseFirestore.getInstance()
        val usersRef = firestore.collection("users")
        // The queries match every stored friend uid. Results come back in Firestore's order, not
        // the order of listUidFriend.
        // One whereIn takes at most 30 values, so the uids are asked for 30 at a time.
        for (chunk in list.chunked(30)) {
        val query = usersRef.whereIn("uuid", chunk)
        query.get()
            .addOnSuccessListener { snapshot ->
                for (document in snapshot.documents) {
                    // A document that can't be converted is skipped and does not count toward the
                    // total.
                    val user = document.toObject(UUser::class.java)
                    if (user != null) {
                        listFR.add(user)
                        // Starts the marker chain and the horizontal list exactly when the count
                        // reaches listUidFriend.size; with three stored uids, this happens after
                        // the third record. If a uid has no user document, the count stays short
                        // and neither starts.
                        if (listFR.size == listUidFriend.size) {
                            indexAddMarker = 0
                            createrMaker()
                            setUpListUser()
                        }
                    }
                }
            }
            .addOnFailureListener {
                Log.e(TAG, "addOnFailureListener: $it")
            }
        }
    }

    /**
     * Caches the user in LanguageHelper.currentUser. rlFindTheWay is enabled in every outcome:
     * found, missing or failed.
     */
    fun GetMyInfo(id: String) {
        Log.e(TAG, "AddInfoUser: start")
        Log.e(TAG, "AddInfoUser: $id")
        val referenceUser = FirebaseFirestore.getInstance().collection("users").document(id)
        referenceUser.get()
            .addOnSuccessListener { snapshot ->
                if (snapshot.exists()) {
                    val user = snapshot.toObject(UUser::class.java)
                    if (user != null) {
                        LanguageHelper.currentUser = user
                        binding.rlFindTheWay.setEnabled(true)
                        Log.e(TAG, "AddInfoUser: true")
                    }
                } else {
                    binding.rlFindTheWay.setEnabled(true)
                    Log.e(TAG, "AddInfoUser: false")
                }
            }
            .addOnFailureListener {
                binding.rlFindTheWay.setEnabled(true)
                Log.e(TAG, "AddInfoUser: $it")
            }
    }

    fun GetMyInfoMenu(id: String?) {
        // The button is disabled while the request runs, so repeated taps can't open several
        // profile dialogs.
        binding.rlFindTheWay.setEnabled(false)
        Log.e(TAG, "AddInfoUser: start")
        Log.e(TAG, "AddInfoUser: $id")
        val referenceUser =
            FirebaseFirestore.getInstance()
                .collection("users")
                .document(id!!)
        referenceUser.get()
            .addOnSuccessListener { snapshot ->
                if (snapshot.exists()) {
                    val user = snapshot.toObject(UUser::class.java)
                    if (user != null) {
                        LanguageHelper.currentUser = user
                        // The cached user is refreshed before the profile dialog opens.
                        UserProfileDialog(this, this, LanguageHelper.currentUser!!, true).show()
                        binding.rlFindTheWay.setEnabled(true)
                    }
                } else {
                    binding.rlFindTheWay.setEnabled(true)
                }
            }
            .addOnFailureListener {
                Log.e(TAG, "addOnFailureListener: $it")
                binding.rlFindTheWay.setEnabled(true)
            }
    }

    /**
     * Shown means collapsed and not hideable, with the peek height reset; hidden means hideable
     * and then STATE_HIDDEN. Collapsing from expanded also fires STATE_COLLAPSED in
     * initBottomSheet, which switches the list.
     */
    fun HideShowBottomSheet() {

        if (isShowBottomSheet) {
            BottomSheetBehavior.from(binding.frameLayoutMyLocation).setHideable(false)

            BottomSheetBehavior.from(binding.frameLayoutMyLocation)
                .setState(BottomSheetBehavior.STATE_COLLAPSED)

            BottomSheetBehavior.from(binding.frameLayoutMyLocation)
                .setPeekHeight(heightBottomSheet)


        } else {
            // Hideable is set before the state, because the behaviour does not move to
            // STATE_HIDDEN while it is not hideable.
            BottomSheetBehavior.from(binding.frameLayoutMyLocation).setHideable(true)

            BottomSheetBehavior.from(binding.frameLayoutMyLocation)
                .setState(BottomSheetBehavior.STATE_HIDDEN)


        }
    }

    fun changePointAddress2(it: LatLng) {
        try {

            // Needs the own position, so a point chosen before the first position arrives is
            // dropped.
            if (ll != null) {
                selectMarker?.remove()
                firstLocation = ll
                secondLocation = it
                ll2 = it
                setAddress2()
                drawMyMarker2()
                gmap!!.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        ll2!!, 18f
                    )
                )
                // addressSelect becomes the saved address at exactly this point, or null.
                addressSelect = checkSaved(it)
                if (isShowBottomSheet) {
                    isShowBottomSheet = false
                    HideShowBottomSheet()
                }

                if (ll2 != null && firstLocation != null && secondLocation != null) {
                    // The dialog opens one second later and reads ll2, firstLocation and
                    // secondLocation at that time, so two points chosen within that second give
                    // two dialogs, both for the later point. Exceptions in the delayed block are
                    // not caught by the surrounding try.
                    Handler().postDelayed({
                        LocationDialog(this, ll2!!, firstLocation!!, secondLocation!!, addressSelect).show()
                    }, 1000)
                }

            }
        }catch (e:Exception){
        }
    }

    /**
     * Shows the menu with the up arrow or hides it with the down arrow, following isShowMenuDrop.
     */
    fun changeViewDrop() {
        if (isShowMenuDrop) {
            binding.llMenuDrop.visibility = View.VISIBLE
            binding.imageViewDrop.setImageResource(R.drawable.up_drop_icon)
        } else {
            binding.llMenuDrop.visibility = View.GONE
            binding.imageViewDrop.setImageResource(R.drawable.drop_icon)
        }
    }

}
