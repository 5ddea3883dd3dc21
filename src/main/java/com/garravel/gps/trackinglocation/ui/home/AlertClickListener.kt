/*
 * Handles clicks by casting owner according to type. Types 1 and the fallback branch show an
 * ad_failed_to_load toast only when the entity in ref has id -1. Type 2 dismisses a dialog, then
 * asks CreateQRActivity for camera permission. Type 3 deletes every cached address from the
 * database, reloads the list into the activity and its adapter, closes the dialog and resets the
 * screen's selection state.
 */
package com.garravel.gps.trackinglocation.ui.home

import app.adapter.MultiViewAdapter
import android.app.Dialog
import android.view.View
import android.widget.Toast
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.model.AlertHistoryEntity
import com.garravel.gps.trackinglocation.model.AlertZoneEntity
import com.garravel.gps.trackinglocation.ui.qrcode.CreateQRActivity
import com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity
import kotlin.jvm.internal.Ref
import app.velvinix.AlertZoneAdapter

class AlertClickListener(
    val ref: Ref.ObjectRef<*>,
    val owner: Any,
    val type: Int,
) : View.OnClickListener {
    /**
     * Reorders the arguments into the primary constructor; owner arrives as a BaseActivity and is
     * cast later according to type.
     */
    constructor(type: Int, owner: BaseActivity<*>, ref: Ref.ObjectRef<*>) : this(ref, owner, type)

    override fun onClick(view: View) {
        when (type) {
            1 -> {
                val adapterHf = owner as MultiViewAdapter
                // Any id other than -1 returns here, so for example id 7 produces no toast and id
                // -1 shows it.
                if ((ref.element as AlertHistoryEntity).id != -1) {
                    return
                }
                Toast.makeText(
                    adapterHf.context,
                    adapterHf.context.getString(R.string.ad_failed_to_load),
                    Toast.LENGTH_SHORT
                ).show()
            }
            2 -> {
                val activity = owner as CreateQRActivity
                (ref.element as Dialog).dismiss()
                // The dialog is dismissed before the permission check runs.
                activity.checkCameraPermission()
            }
            3 -> {
                val activity = owner as SaveAddressActivity
                // The !! throws NullPointerException if the cache was never set. If
                // MyDatabase.getInstance returns null, the deletes in the loop are skipped without
                // error.
                val addressCache = SaveAddressActivity.addressCache!!
                for (item in addressCache) {
                    MyDatabase.getInstance(activity)?.saveAddressDao()?.delete(item)
                }
                // Clearing after the loop leaves the cache empty, so a later pass does not try to
                // delete the same rows again.
                addressCache.clear()
                // Reading back from the database makes the shown list match what remains after the
                // deletes.
                val addresses = MyDatabase.getInstance(activity)?.saveAddressDao()?.getAll()?.toMutableList()
                activity.addresses = addresses
                // When the reload yields null, the adapter keeps its old data.
                if (addresses != null) {
                    activity.adapter?.setData(addresses)
                }

                (ref.element as Dialog).dismiss()

                SaveAddressActivity.reloadAdsFlag = false
                // Brings the icons back to their non-selecting state: ivSelect shown and ivDelete
                // hidden but still taking up layout space.
                activity.binding.ivSelect.visibility = View.VISIBLE
                activity.binding.ivDelete.visibility = View.INVISIBLE
                // This throws if addresses is null. With two or fewer addresses left,
                // frAds is emptied.
                if (activity.addresses?.size!! <= 2) {
                    activity.binding.frAds.removeAllViews()
                }
            }
            else -> {
                val adapterHf = owner as AlertZoneAdapter
                if ((ref.element as AlertZoneEntity).id != -1) {
                    return
                }
                Toast.makeText(
                    adapterHf.context,
                    adapterHf.context.getString(R.string.ad_failed_to_load),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
