/*
 * Handles the confirm tap of the add-friend dialog and the tap on a language row, and the mode
 * chooses the path. Both add-friend paths read the friend table through MyDatabase and reject a
 * uuid that is already stored or that equals the user's own. Otherwise they insert a FriendUser,
 * go home, finish the screen and dismiss the dialog held in the shared Ref. The QR path differs:
 * it shows toasts directly, logs both uuids, broadcasts "finishAddF" and reruns the camera
 * permission check on rejection. The language path updates the checked row and the selected
 * language, and when reached from the splash it also updates the screen text and ad loading.
 */
package app.listener

import android.app.Dialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import app.ads.LanguageHelper
import androidx.activity.ScreenAction
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.garravel.gps.trackinglocation.util.DeviceUtils
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.model.FriendUser
import com.garravel.gps.trackinglocation.model.UUser
import com.garravel.gps.trackinglocation.ui.addfriend.AddFriendActivity
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import ads.nativebinding.AppUtils
import ads.nativebinding.LanguageAdapter
import ads.nativebinding.LanguageModel
import ads.nativebinding.LanguageViewHolder
import kotlin.jvm.internal.Ref

/**
 * Argument types depend on the mode. Mode 0 takes AddFriendActivity, UUser and a dialog ref. Mode
 * 1 takes LanguageAdapter, a view holder and LanguageModel. Any other mode takes CreateQRActivity,
 * UUser and a dialog ref. Wrong types throw a ClassCastException.
 */
class AddFriendDialogClickListener(
    val target: Any?,
    val payload: Any?,
    val extra: Any?,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // getInstance may return null, so both add paths test for it before reading and use ?.
        // before inserting.
        var companion = MyDatabase.Companion
        when (mode) {
            0 -> {
                val activity = target as AddFriendActivity
                val otherUser = payload as UUser
                val dialogAdd = extra as Ref.ObjectRef<Dialog>

                // Check if already friends locally
                var uuid = otherUser.uuid.toString()
                // Read synchronously inside onClick. getAll returns every stored friend, and the
                // filter keeps only the rows whose uuid equals the scanned one.
                var db = companion.getInstance(activity)
                // The match is case-sensitive. With no database the list is null, which counts as
                // "not a friend", and the insert below then does nothing.
                var list = if (db != null) db.friendDao().getAll()?.filter { it.uuid.equals(uuid, false) } else null

                // The existing-friend check runs first, then the self check. Only a new uuid that
                // differs from the user's own is inserted.
                if (list != null && list.isNotEmpty()) {
                    val msg = activity.getString(R.string.friend_exists)
                    DeviceUtils.showToast(activity, msg)
                } else if (otherUser.uuid.equals(AppUtils.getUuid(activity), false)) {
                    val msg = activity.getString(R.string.error_add_self)
                    DeviceUtils.showToast(activity, msg)
                } else {
                    // Only the uuid is passed, and the FriendUser table's id column is
                    // AUTOINCREMENT, so each insert gets a new row id.
                    val friend = FriendUser(otherUser.uuid)
                    val db = companion.getInstance(activity)
                    db?.friendDao()?.insert(friend)
                    val msg = activity.getString(R.string.friend_added)
                    DeviceUtils.showToast(activity, msg)
                    // While an ad is showing, the home screen is notified by a "key_home" local
                    // broadcast instead of a new HomeActivityMap being started.
                    if (LanguageHelper.isShowingAd) {
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("key_home").apply {
                            putExtra("key", "addFriend")
                        })
                    } else {
                        // Started from this activity, which then finishes, so going back from the
                        // home screen does not return to the add-friend screen.
                        activity.startActivity(Intent(activity, HomeActivityMap::class.java))
                    }
                    // The activity finishes only after a successful add. A rejected add leaves it
                    // open.
                    activity.finish()
                }
                // The dialog is dismissed on every outcome.
                dialogAdd.element!!.dismiss()
            }

            1 -> {
                val adapter = target as LanguageAdapter
                val holder = payload as RecyclerView.ViewHolder
                val item = extra as LanguageModel
                // The animation is hidden on the first tap only, because the flag is cleared.
                if (adapter.animationEnabled) {
                    adapter.animationEnabled = false
                    // The holder is cast to LanguageViewHolder to reach its animation view, so any
                    // other holder type throws ClassCastException.
                    LanguageHelper.hideView((holder as LanguageViewHolder).animation)
                }
                // The adapter's listener must be the LanguageActivity, because all the language
                // screen state below lives on it.
                val activity = adapter.listener as LanguageActivity

                // Ensure only one language is checked at a time
                val currentAdapter = activity.languageAdapter
                if (currentAdapter != null) {
                    // Every item whose name equals the tapped one is checked, and all others are
                    // unchecked.
                    currentAdapter.items!!.forEach { it.isChecked = it.languageName == item.languageName }
                    // notifyDataSetChanged rebinds every row, since the check state of any row may
                    // have changed, not only the tapped one.
                    currentAdapter.notifyDataSetChanged()
                }

                // Update the selected language state
                val newLang = item.isoLanguage
                // The ISO code is stored, not the display name; the name was used above only to
                // match rows.
                activity.selectedLanguage = newLang

                // Refresh UI text based on new language if in Splash mode
                if (activity.fromSplash) {
                    // The title and button text come from a context built for newLang, so they
                    // show in the picked language at once.
                    val locCtx = LanguageHelper.createLocalizedContext(activity, newLang)
                    activity.binding.tvTitle.setText(locCtx.getString(R.string.select_language))
                    activity.binding.tvNext.setText(locCtx.getString(R.string.proceed_to_next))
                    activity.binding.btnNext.isEnabled = true
                    activity.binding.btnNext.alpha = 1f
                    // The flag is cleared first, so one selection triggers at most one ad load.
                    if (activity.autoSelect) {
                        activity.autoSelect = false
                        activity.loadSplashNativeAd()
                        // Set after loadSplashNativeAd is called, and it replaces whatever loader
                        // LanguageHelper held before.
                        LanguageHelper.nativeAdResultLoader = ScreenAction(activity, 4)
                    }
                }
            }

            else -> {
                // QR path. It uses the same casts as mode 0 but with CreateQRActivity, so a wrong
                // target throws ClassCastException.
                val activity = target as CreateQRActivity
                val otherUser = payload as UUser
                val dialogAdd = extra as Ref.ObjectRef<Dialog>
                var uuid = otherUser.uuid.toString()
                var db = companion.getInstance(activity)
                // Same case-sensitive lookup as mode 0, and a null database again counts as not a
                // friend.
                var list = if (db != null) db.friendDao().getAll()?.filter { it.uuid.equals(uuid, false) } else null

                if (list != null && list.isNotEmpty()) {
                    val msg = activity.getString(R.string.friend_exists)
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    // A rejected add calls checkCameraPermission again instead of finishing.
                    activity.checkCameraPermission()
                } else {
                    // Both uuids are logged at error level under the activity's tag before the
                    // self check.
                    Log.e(activity.logTag, "addDialog: user" + otherUser.uuid)
                    Log.e(activity.logTag, "addDialog: muser" + AppUtils.getUuid(activity))

                    // Example: if the scanned code holds the user's own uuid and it is not stored
                    // as a friend, the check above passes. This branch then shows the self error
                    // and reruns the camera check, and nothing is inserted.
                    if (otherUser.uuid.equals(AppUtils.getUuid(activity), false)) {
                        val msg = activity.getString(R.string.error_add_self)
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        activity.checkCameraPermission()
                    } else {
                        val friend = FriendUser(otherUser.uuid)
                        val db = companion.getInstance(activity)
                        db?.friendDao()?.insert(friend)
                        val msg = activity.getString(R.string.friend_added)
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()

                        // "finishAddF" is broadcast on every successful add, before the
                        // ad-dependent navigation.
                        val finishIntent = Intent("finishAddF");
                        // Sent before startActivity and finish, so receivers of "finishAddF" hear
                        // of the add whether or not an ad is showing.
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(finishIntent)

                        if (LanguageHelper.isShowingAd) {
                            val keyIntent = Intent("key_home").apply {
                                putExtra("key", "addFriend")
                            }
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(keyIntent)
                        } else {
                            activity.startActivity(Intent(activity, HomeActivityMap::class.java))
                        }
                        // As in mode 0, the screen finishes only on success, and both rejections
                        // keep the QR screen open.
                        activity.finish()
                    }
                }
                // Runs after every branch, including rejections, so the dialog must have been
                // assigned or the !! throws.
                dialogAdd.element!!.dismiss()
            }
        }
    }
}
