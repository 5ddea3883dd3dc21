/*
 * Runs one UI-side action chosen by an integer code, casting the untyped target to the single
 * class that code expects, so a target of the wrong class fails with a ClassCastException. Codes 6
 * and 12 check whether a "users" Firestore document already exists for the current id and then
 * either replace the id or write a fresh user record. The other codes refresh an adapter, reset a
 * counter, hide or scroll a view, switch app-open resume handling, or hide a permission line and
 * show a hint toast. Every code not listed, including 8, falls to the storage and camera
 * permission dialog branch.
 */
package app.callback

import app.ads.AppOpenManagerHolder
import app.ads.LocationNotificationPermissionDialog
import app.ads.StorageCameraPermissionDialog
import ads.nativebinding.AppUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.Application
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity
import com.garravel.gps.trackinglocation.ui.nointernet.NoInternetActivity
import com.garravel.gps.trackinglocation.ui.notification.NotifiActivity
import com.garravel.gps.trackinglocation.ui.permission.RequestPermissionActivity
import com.garravel.gps.trackinglocation.ui.register.RegisterActivity
import com.garravel.gps.trackinglocation.ui.uninstall.ReasonActivity
import com.garravel.gps.trackinglocation.ui.velvinix.VelviNixListActivity
import com.nlbn.ads.util.AppOpenManager
import extensions.hide
import java.util.UUID
import kotlin.random.Random

/**
 * Posted UI action; [kind] selects which action runs on [target].
 */
class UiDispatcher(val target: Any, val kind: Int) : Runnable {
     override fun run() {
         when (kind) {
             6 -> {
val repo = target as Application

        val originalId = repo.deviceId

        var shouldRegenerateId = false
        // Starts as an already completed task, so if the Firestore setup below throws, the
        // completion listener still runs at once with the flag left false and registration goes
        // ahead.
        var lookup: Task<*> = Tasks.forResult(null)

        try {
            val firestore = FirebaseFirestore.getInstance()
            val usersCollection = firestore.collection("users")
            val docReference = usersCollection.document(originalId)

            // An existing document means the id is taken by another user.
            lookup = docReference.get()
                .addOnSuccessListener {
                    // Any existing document at this id counts as a clash, whatever it holds.
                    shouldRegenerateId = it.exists()
                }
                .addOnFailureListener {
                    // A failed lookup is treated the same as a clash, so the id is replaced rather
                    // than risking an overwrite.
                    shouldRegenerateId = true
                }

        } catch (e: Exception) {
            // If getInstance or the reference lookup throws, no clash is assumed and the original
            // id is used.
            shouldRegenerateId = false
        }

        // The flag is read once the lookup has answered.
        lookup.addOnCompleteListener {
        if (shouldRegenerateId) {
            // A random UUID with its dashes removed gives 32 hex characters.
            val newId = UUID.randomUUID().toString().replace("-", "")
            repo.deviceId = newId

            // No document is written on this branch; registration is handed back to the
            // Application, which now holds the new id.
            repo.scheduleUserRegistration()
        } else {
            // Ten draws, each from 1 to 10 inclusive, so a draw of 10 adds two digits: [3, 10, 1,
            // ...] gives "3101...", and the suffix is 10 to 20 characters long.
            val numbers = mutableListOf<Int>()
            for (i in 0 until 10) {
                numbers.add(Random.nextInt(1, 11))
            }

            var randomNumberText = ""
            for (num in numbers) {
                randomNumberText += num
            }

            // Build user document
            val userName = String.format("user%s", randomNumberText)


            Log.e(repo.fbRegisterTag, String.format("eventClick: %s", repo.deviceId))

            // Only name and uuid hold real values here; the other fields are empty strings apart
            // from the fixed pass value.
            val userMap = hashMapOf(
                "name"  to userName,
                "avt"   to "",
                "email" to "",
                "phone" to "",
                "pass"  to "000000",
                "lat"   to "",
                "lng"   to "",
                "uuid"  to repo.deviceId
            )

            // Create user document in Firestore
            val firestore = FirebaseFirestore.getInstance()
            val collection = firestore.collection("users")
            // The document key is the same device id that is stored in the "uuid" field, which
            // keeps the later lookup by id consistent with the record.
            val docReference = collection.document(repo.deviceId)

            // A failed write is silently ignored, and success is passed to SwitchCallback code 0
            // with the Application.
            docReference.set(userMap)
                .addOnSuccessListener { app.callbacks.SwitchCallback(repo, 0).invoke(it)
                }
                .addOnFailureListener {  }
        }
        }
             }
             7 -> {
val repo = target as AddFriendActivity
        // INVISIBLE keeps the layout's space, unlike GONE.
        repo.binding.layoutMain.visibility = View.INVISIBLE
             }

             9 -> {
val repo = target as NoInternetActivity
        // Clears the back-press count kept by the no-internet screen.
        repo.backPressCount = 0
             }
             10 -> {
val repo = target as NotifiActivity
        // Pushes the activity's current notifications list into the adapter if one exists; a null
        // adapter makes this a no-op.
        repo.adapter?.setData(repo.notifications)
             }
             11 -> {
val repo = target as RequestPermissionActivity
        // When AppUtils reports resume is open for this activity, it is removed from the holder's
        // disabled set; otherwise the library's own enable call is used.
        if (AppUtils.isOpenResume(repo)) {
            AppOpenManagerHolder.appManager.disabledActivities.remove(RequestPermissionActivity::class.java)
        } else {
            AppOpenManager.getInstance().enableAppResumeWithActivity(RequestPermissionActivity::class.java)
        }
             }
             12 -> {
val repo = target as RegisterActivity

        // The activity's uuid is checked against existing user documents before any record is
        // created.
        val originalUuid = repo.uuid

        var shouldRegenerateUuid = false

        val firestore = FirebaseFirestore.getInstance()
        val usersCollection = firestore.collection("users")
        val docReference = usersCollection.document(originalUuid)

        // An existing document means the id is taken by another user; the flag is read once the
        // lookup has answered.
        docReference.get()
            .addOnSuccessListener {
                shouldRegenerateUuid = it.exists()
            }
            .addOnFailureListener {
                // A failed lookup is also treated as a clash.
                shouldRegenerateUuid = true
            }
            .addOnCompleteListener {

        if (shouldRegenerateUuid) {

            val newId = UUID.randomUUID().toString().replace("-", "")
            // On a clash the activity gets a fresh dashless UUID, but only the loading dialog is
            // shown and nothing is written on this branch.
            repo.uuid = newId


            repo.showLoadingDialog()

        } else {


        val numbers = mutableListOf<Int>()
        for (i in 0 until 10) {
            numbers.add(Random.nextInt(1, 11))
        }

        var randomNumberText = ""
        for (num in numbers) {
            randomNumberText += num
        }

        // Build user document
        val userName = String.format("user%s", randomNumberText)
        // The email is derived from the random user name rather than taken from user input.
        val userEmail = "$userName@gmail.com"
        // The phone is the dial code directly followed by the typed number, with no separator.
        val userPhone = repo.dialCode + repo.binding.phoneInput.text.toString()


        Log.e(repo.TAG, String.format("eventClick: %s", repo.uuid))

        val userMap = hashMapOf(
            "name"  to userName,
            "avt"   to "",
            "email" to userEmail,
            "phone" to userPhone,
            "pass"  to "000000",
            "lat"   to "",
            "lng"   to "",
            "uuid"  to repo.uuid
        )

        // Create user document in Firestore
        val firestore = FirebaseFirestore.getInstance()
        val collection = firestore.collection("users")
        val docReference = collection.document(repo.uuid)

        // Success is passed to SwitchCallback code 4 with the activity; failure closes the loading
        // dialog if present and shows a retry toast.
        docReference.set(userMap)
            .addOnSuccessListener { app.callbacks.SwitchCallback(repo, 4).invoke(it)
            }
            .addOnFailureListener {
                repo.loadingDialog?.dismiss()
                Toast.makeText(repo, repo.getString(R.string.try_again), Toast.LENGTH_SHORT).show()
            }

        }
            }
             }
             13 -> {
val repo = target as ReasonActivity
                // Scrolls the reason screen's scroll view to its bottom.
                repo.binding.scrollView.fullScroll(View.FOCUS_DOWN)
             }
             14 -> {
val repo = target as VelviNixListActivity
                // Refreshes the zone adapter from the activity's zone list, doing nothing when the
                // adapter is null.
                repo.adapter?.setData(repo.zoneList)
             }
             15 -> {
val repo = target as LocationNotificationPermissionDialog

                // State 0 is the location step and 1 the notification step; any other state does
                // nothing.
                when (repo.state) {
                    0 -> {
                        repo.binding?. firstText?. let {
                            it.hide()
                        }
                        // The toast text fills the help_grant_permission string with the name of
                        // the permission being requested.
                        Toast.makeText(
                            repo.context,
                            repo.context. getString(
                                R.string.help_grant_permission,
                                repo.context. getString(R.string.Active_Location)
                            ),

                            Toast. LENGTH_SHORT
                        ). show()
                    }
                    1 -> {
                        repo.binding?. secondText?. let {
                            it.hide()
                        }
                        Toast.makeText(
                            repo.context,
                            repo.context.getString(
                            R.string.help_grant_permission,
                            repo.context.getString(R.string.Active_Notification)
                        ),
                            Toast.LENGTH_SHORT)
                            .show()

                    }
                }
             }
             else -> {
                 val repo = target as StorageCameraPermissionDialog

                 // Here state 0 hides secondText for storage and state 1 hides firstText for
                 // camera, the reverse of the location dialog's mapping.
                 when (repo.state) {
                     0 -> {
                         repo.binding?.secondText?.let {
                             it.hide()
                         }
                         Toast.makeText(
                             repo.context,
                             repo.context.getString(
                                 R.string.help_grant_permission,
                                 repo.context.getString(R.string.Active_Storage)
                             ),
                             Toast.LENGTH_SHORT)
                             .show()
                     }
                     1 -> {
                         repo.binding?.firstText?.let {
                             it.hide()
                         }
                         Toast.makeText(
                             repo.context,
                             repo.context. getString(
                             R.string.help_grant_permission,
                             repo.context. getString(R.string.Active_Camera)
                         ), Toast.LENGTH_SHORT)
                             .show()
                     }
                 }
             }
         }
     }
 }
