/*
 * Runs as a foreground Android service that tracks the device's GPS position and watches saved
 * friends entering or leaving alert zones. Each start command first clears earlier listeners. It
 * then registers a GPS listener whose fixes are uploaded when a network is available, loads
 * friends and zones from the local database, and attaches one Firestore snapshot listener per
 * friend. Each friend snapshot is checked against every zone, and the last stored history entry
 * for that zone and friend decides whether a change is recorded and whether a notification is
 * shown. When the task is removed, an alarm restarts the service.
 */
package com.garravel.gps.trackinglocation.network

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.model.AlertHistoryEntity
import com.garravel.gps.trackinglocation.model.AlertZoneEntity
import com.garravel.gps.trackinglocation.model.FriendUser
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.ui.home.HomeActivity
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap
import app.ads.LanguageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import setup.NotificationSetup
import ads.nativebinding.AppUtils
import java.util.Locale

class LocationService : Service() {

    /**
     * Last GPS coordinates seen by the location listener; they stay 0.0 until the first fix
     * arrives.
     */
    var latitude = 0.0
    var longitude = 0.0
    lateinit var geocoder: Geocoder

    /**
     * Reloaded from the database on every start; snapshot callbacks read whichever list is current
     * when they fire, and a null list makes them check no zones.
     */
    private var zoneList: List<AlertZoneEntity>? = ArrayList()
    /**
     * Reloaded on every start before the friend listeners are attached, so tracking only covers
     * friends stored at that moment.
     */
    private var friendList: List<FriendUser>? = ArrayList()

    /**
     * What a start registers: removed before the next start registers again, and at destroy.
     */
    private var gpsListener: LocationListener? = null
    /**
     * One registration per friend with a non-empty uuid, added by trackingFriend and removed
     * together in removeListeners.
     */
    private val friendListeners = ArrayList<ListenerRegistration>()

    /**
     * Returns false when there is no active network or its capabilities cannot be read, and true
     * only for Wi-Fi, cellular, Ethernet or Bluetooth transports; a network reporting none of
     * these counts as offline.
     */
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) ||
                capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) ||
                capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) ||
                capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH)
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()

        val notification = NotificationCompat.Builder(this, "com.softexpoit.findmyphone.business")
            .setContentTitle(getString(R.string.tracking_title))
            .setContentText(getString(R.string.tracking_body))
            .setSmallIcon(R.drawable.logo)
            .setContentIntent(
                PendingIntent.getActivity(
                    this, 0, Intent(this, HomeActivityMap::class.java),
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE
                )
            )
            .build()

        startForeground(101660, notification)

    }

    /**
     * Binding is not supported; the service is only driven through start commands.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * A stop request still creates the geocoder, then stops the service, and onDestroy releases
     * the listeners. A null uuid throws at the !! below. An empty uuid returns START_NOT_STICKY
     * without registering anything.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("TAG", "onStartCommand: start")
        geocoder = Geocoder(applicationContext, Locale.getDefault())
        if (intent?.getBooleanExtra("stop_service", false) == true) {
            stopSelf()
            return START_NOT_STICKY
        }

        val uuid = AppUtils.getUuid(this)!!
        if (uuid.isNotEmpty()) {
            // Cleared first so that a repeated start does not add a second GPS listener and a
            // second snapshot listener per friend, which would record every change twice.
            removeListeners()
            updateMyLocation()
            // Friends must be loaded before checkingFriendZoneArea runs, and zones before any
            // snapshot arrives, because both steps read these fields.
            getFriendListData()
            getZoneData()
            checkingFriendZoneArea()
            // START_STICKY asks the system to recreate the service after it is killed; that path
            // calls onStartCommand with a null intent, which skips the stop check.
            return START_STICKY
        }
        return START_NOT_STICKY
    }


    private fun updateMyLocation() {
        // isLocationEnabled needs API 28, so below that no GPS listener is ever registered and
        // latitude and longitude keep their last values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val locationManager = (getSystemService(LOCATION_SERVICE) as LocationManager)
            if (locationManager.isLocationEnabled && locationManager.isProviderEnabled(
                    LocationManager.GPS_PROVIDER
                )
            ) {
                try {
                    // The listener object is stored in gpsListener by the also block while the
                    // arguments are evaluated, so it is kept even if this call then throws, for
                    // example without location permission.
                    locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        LanguageHelper.updateIntervalMillis,
                        LanguageHelper.minDistanceMeters,
                        object : LocationListener {
                            override fun onStatusChanged(
                                provider: String?,
                                status: Int,
                                extras: Bundle?
                            ) {
                            }

                            override fun onProviderEnabled(provider: String) {}

                            override fun onProviderDisabled(provider: String) {}

                            // The coordinates come from the provider's last known fix rather than
                            // from the location argument; any exception, including a null fix
                            // hitting the !!, is swallowed and the update is dropped.
                            override fun onLocationChanged(location: Location) {
                                try {
                                    @SuppressLint("MissingPermission")
                                    val lastKnown =
                                        locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER)!!

                                    longitude = lastKnown.longitude
                                    latitude = lastKnown.latitude
                                    syncAddress(latitude, longitude)
                                } catch (_: Exception) {
                                }
                            }
                        }.also { gpsListener = it })
                } catch (_: Exception) {
                }
            }
        }
    }


    private fun removeListeners() {
        // Unregisters the GPS listener with the same LocationManager service before the field is
        // cleared; with nothing registered, this step is skipped.
        gpsListener?.let { (getSystemService(LOCATION_SERVICE) as LocationManager).removeUpdates(it) }
        gpsListener = null
        friendListeners.forEach { it.remove() }
        friendListeners.clear()
    }

    override fun onDestroy() {
        removeListeners()
        super.onDestroy()
    }

    /**
     * Attaches a listener for each stored friend; an empty uuid string is skipped inside
     * trackingFriend.
     */
    private fun checkingFriendZoneArea() {
        friendList?.let {
            for (i in 0 until it.size)
                trackingFriend(it[i].uuid.toString())
        }
    }

    private fun trackingFriend(id: String) {
        if (id.isNotEmpty()) {
            val fd = FirebaseFirestore.getInstance()
            // The registration is kept so that removeListeners can detach it; the callback fires
            // for the current document and then for each change to it.
            friendListeners += fd.collection("users").document(id)
                .addSnapshotListener { snapshot, error ->
                    if (error != null) {
                        return@addSnapshotListener
                    }
                    if (snapshot != null && snapshot.exists()) {
                        val userUpdate = snapshot.toObject(UUser::class.java)

                        // A null lat passes this check as the text "null", but the null check
                        // below then drops the update; an empty string is rejected here.
                        if (userUpdate != null && userUpdate.lat.toString().isNotEmpty()) {
                            val lat = userUpdate.lat?.toDouble()
                            val lng = userUpdate.lng?.toDouble()

                            if (lat != null && lng != null) {
                                checkUserLeaveOrEnterZone(lat, lng, userUpdate)
                            }

                        }
                    }
                }

        }
    }

    /**
     * Every zone in zoneList is checked against the friend's lat and lng read from the snapshot
     * object, and a zone or friend with null coordinates throws at the !! accessors. Example: with
     * a threshold of 200 and a distance of 250 after a stored enter (state 1), a leave is saved
     * and a notification is shown if onLeave is set; the next snapshot then sees state 0, so
     * nothing is saved again until the friend moves back within the threshold.
     */
    private fun checkUserLeaveOrEnterZone(lat: Double, lng: Double, friend: UUser) {

        zoneList?.forEach { zone ->
            val zoneCenter = Location("")
            zoneCenter.latitude = zone.latitude!!
            zoneCenter.longitude = zone.longitude!!

            val friendPosition = Location("")
            friendPosition.latitude = friend.lat!!.toDouble()
            friendPosition.longitude = friend.lng!!.toDouble()

            // Result is in meters and is compared directly against LanguageHelper.maxZoneRadius.
            val distance = zoneCenter.distanceTo(friendPosition)

            // Read before anything is saved, so the state reflects the entry from the previous
            // snapshot.
            val historyState = checkHistoryBefore(zone.id, friend.uuid.toString())

            // A distance exactly equal to the threshold counts as neither inside nor outside, so
            // nothing is recorded.
            // Every change is recorded, whatever the zone's flags, so that the next change is seen;
            // only the flagged ones alert.
            if (distance > LanguageHelper.maxZoneRadius) {
                if (historyState == -1) {
                    // First sighting for this zone and friend: the state is recorded without a
                    // notification, so attaching a listener never alerts on its own.
                    saveAlertToDB(zone, friend, enter = false, false)
                }
                if (historyState == 1) {
                    saveAlertToDB(zone, friend, enter = false, false)
                    val friendName = friend.name
                    if (zone.onLeave) showNotification(false, friendName, zone.zoneName ?: "")
                }
            } else if (distance < LanguageHelper.maxZoneRadius) {
                if (historyState == -1) {
                    saveAlertToDB(zone, friend, enter = true, false)
                }
                if (historyState == 0) {
                    saveAlertToDB(zone, friend, enter = true, false)
                    val friendName = friend.name
                    if (zone.onEnter) showNotification(true, friendName, zone.zoneName ?: "")
                }
            }

        }

    }


    /**
     * Exactly one of onEnter and onLeave is true. Each caller in this class passes false for
     * inActiveZone. The row is written through historyDao on the thread of the calling callback.
     */
    private fun saveAlertToDB(
        alertZone: AlertZoneEntity,
        friend: UUser,
        enter: Boolean,
        inActiveZone: Boolean,
    ) {
        val friendName = friend.name
        Log.e("TAG", "getFriendListData: ${friend.name}")
        val alertHistory = AlertHistoryEntity(
            id = 0,
            userName = friendName,
            uid = friend.uuid,
            zoneId = alertZone.id,
            onEnter = enter,
            onLeave = !enter,
            status = alertZone.status,
            time = System.currentTimeMillis(),
            zoneName = alertZone.zoneName,
            isTmp = inActiveZone,
        )
        val db = MyDatabase.getInstance(baseContext)
        db?.historyDao()?.insert(alertHistory)
    }


    // -1: no history for this zone and user, 1: last entry was an enter, 0: last entry was a leave
    private fun checkHistoryBefore(zoneId: Int, userUid: String): Int {
        // A null database or DAO also yields -1, which is treated as "no history".
        val db = MyDatabase.getInstance(this)
        val history = db?.historyDao()?.getZoneHistory(zoneId, userUid)
        return if (history == null) {
            -1
        } else {
            if (history.onEnter) {
                1
            } else {
                0
            }
        }
    }


    /**
     * Does nothing below API 26, where channels do not exist; on newer versions the tracking
     * channel is made private on the lock screen before it is registered.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationSetup.setup()
            val channel = NotificationChannels.trackingChannel()
            NotificationChannels.makePrivateOnLockScreen(channel)
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    private fun getFriendListData() {
        // Throws if the database instance is null, so friendList is never left null by this call.
        friendList = MyDatabase.getInstance(applicationContext)?.friendDao()!!.getAll()
    }

    private fun getZoneData() {
        // Unlike the friend list, a null database leaves zoneList null, which makes zone checks a
        // no-op.
        zoneList = MyDatabase.getInstance(baseContext)?.zoneAlertDao()?.getAll()
    }


    // After a location refresh, sync it when the user has an internet connection
    internal fun syncAddress(lat: Double, lng: Double) {
        if (!isNetworkAvailable()) { // Check if internet connection is available

            return
        }
        // Each upload runs in a new IO-dispatcher scope that is not tied to the service, so it is
        // not cancelled when the service stops.
        CoroutineScope(Dispatchers.IO).launch {
            LocationUploadCoroutine(this@LocationService, lat, lng, null).invoke(this, null)
        }
    }

    /**
     * The message reads "<name> arrived <zone>." or "<name> has left <zone>."; the enter and exit
     * layouts differ only by the flag passed in.
     */
    private fun showNotification(entered: Boolean, friendName: String, zoneName: String) {

        val msg =
            friendName + (if (entered) " arrived " else " has left ") + zoneName + "."
        val remoteView = RemoteViews(
            packageName, (if (entered) R.layout.notif_enter else R.layout.notif_exit)
        )

        remoteView.setTextViewText(R.id.textView4, msg)

        val contentIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                this,
                0,
                Intent(applicationContext, HomeActivity::class.java),
                PendingIntent.FLAG_MUTABLE
            )
            else PendingIntent.getActivity(
                this,
                0,
                Intent(applicationContext, HomeActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )

        val notificationBuilder = NotificationCompat.Builder(this, "channel_name")
            .setSmallIcon(R.drawable.logo)
            .setContentTitle("${zoneName} Zone")
            .setContentText(msg)
            .setAutoCancel(true)
            .setContent(remoteView)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentIntent(contentIntent)


        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Registering a channel that already exists only updates it, so repeating this on
            // every alert is harmless.
            notificationManager.createNotificationChannel(NotificationChannels.zoneAlertChannel())
        }
        // The time in milliseconds (its low 32 bits) gives each alert its own id, so a later alert
        // does not replace an earlier one.
        val notifId = System.currentTimeMillis().toInt()
        notificationManager.notify(notifId, notificationBuilder.build())
    }

    /**
     * The trigger time is 1000 ms of elapsed time since boot, which has already passed, so the
     * alarm fires as soon as it is set and starts the service again through onStartCommand.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        val intent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getService(
                this,
                0,
                Intent(applicationContext, LocationService::class.java),
                PendingIntent.FLAG_MUTABLE
            )
            else PendingIntent.getService(
                this,
                0,
                Intent(applicationContext, LocationService::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )

        val alarmService = getSystemService(ALARM_SERVICE) as AlarmManager
        alarmService.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000L, intent)
    }


    /**
     * The Firestore read is asynchronous, and the success listener assigns name only when the
     * document exists and converts to UUser; a null id throws at the !! before any request is
     * made.
     */
    fun getNickName(id: String?): String {
        var name = ""
        val fd = FirebaseFirestore.getInstance()
        fd.collection("users").document(id!!).get()
            .addOnSuccessListener {
                if (it.exists()) {
                    val userInfo = it.toObject(UUser::class.java)
                    if (userInfo != null) {
                        name = userInfo.name.toString()
                    }
                }
            }.addOnFailureListener {

            }
        return name
    }


    /**
     * Copies zone, status, direction and isTmp from the given entry, but replaces uid with id, the
     * user name with the fetched name, and time with the current time; nothing is stored when the
     * document is missing or the read fails.
     */
    fun getInfoUse(id: String, alertHistoryEntity: AlertHistoryEntity) {
        var name = ""
        val fd = FirebaseFirestore.getInstance()
        fd.collection("users").document(id).get()
            .addOnSuccessListener {
                if (it.exists()) {
                    val userInfo = it.toObject(UUser::class.java)
                    if (userInfo != null) {
                        name = userInfo.name.toString()

                        val alertHistory = AlertHistoryEntity(
                            id = 0,
                            zoneId = alertHistoryEntity.zoneId,
                            zoneName = alertHistoryEntity.zoneName,
                            uid = id,
                            userName = name,
                            onEnter = alertHistoryEntity.onEnter,
                            onLeave = !alertHistoryEntity.onEnter,
                            status = alertHistoryEntity.status,
                            time = System.currentTimeMillis(),
                            isTmp = alertHistoryEntity.isTmp
                        )
                        MyDatabase.getInstance(baseContext)?.historyDao()?.insert(alertHistory)
                    }
                }
            }.addOnFailureListener {

            }
    }

    /**
     * Static forms of this service's Firestore callbacks, used by the shared listener classes
     * (FailureHandler 0/1, SwitchCallback 1, TaskSuccessHandler 2/3).
     */
    companion object {
        /** getInfoUse failure: ignored, nothing is stored. */
        @JvmStatic
        fun onInfoUseError(e: Exception) {
        }

        /** getNickName failure: ignored, the name stays "". */
        @JvmStatic
        fun onNickNameError(e: Exception) {
        }

        /** getNickName success: keeps the user's name in nameHolder. */
        @JvmStatic
        fun onUserSnapshot(nameHolder: Ref.ObjectRef<String?>, snapshot: DocumentSnapshot) {
            if (snapshot.exists()) {
                val userInfo = snapshot.toObject(UUser::class.java)
                if (userInfo != null) {
                    nameHolder.element = userInfo.name.toString()
                }
            }
        }

        /**
         * Hands the result to the callback unchanged and discards whatever the callback returns.
         */
        @JvmStatic
        fun forwardSaveResult(callback: Function1<Any?, Any?>, result: Any?) {
            callback.invoke(result)
        }

        /**
         * Same pass-through as forwardSaveResult, kept separate for the fetch path.
         */
        @JvmStatic
        fun forwardFetchResult(callback: Function1<Any?, Any?>, result: Any?) {
            callback.invoke(result)
        }
    }

}
