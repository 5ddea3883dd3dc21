/*
 * Lists the saved addresses read from the database and decides from their count whether a native
 * ad appears below them. initView reads the isHome flag, fills the adapter from the DAO's
 * getAll(), attaches a SwitchCallback helper and wires back, select and delete to
 * AddressClickListener codes 0, 1 and 2. onResume repeats the ad decision only when isReloadAds()
 * reports a pending reload, and clears it first so one request causes one reload. The companion
 * holds a shared address list and a reload flag.
 */
package com.garravel.gps.trackinglocation.ui.saveaddress

import address.AddressClickListener
import android.view.LayoutInflater
import app.adapter.MultiViewAdapter
import app.ads.AdDisplayHelper
import app.ads.LanguageHelper
import app.callbacks.SwitchCallback
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.database.MySaveAddress
import com.garravel.gps.trackinglocation.databinding.ActivitySaveAddressBinding

class SaveAddressActivity : BaseActivity<ActivitySaveAddressBinding>() {

    companion object {
        @JvmField
        val addressCache: ArrayList<MySaveAddress> = ArrayList<MySaveAddress>()
        @JvmField
        var reloadAdsFlag: Boolean = false
    }
    var isHome = true
    var adapter: MultiViewAdapter? = null
    var addresses: MutableList<MySaveAddress>? = ArrayList<MySaveAddress>()

    override fun setBinding(inflater: LayoutInflater): ActivitySaveAddressBinding {
        return ActivitySaveAddressBinding.inflate(inflater)
    }

    override fun initView() {
        // Defaults to true when the launching intent carries no isHome extra.
        this.isHome = intent.getBooleanExtra("isHome", true)
        this.adapter = MultiViewAdapter(this, 1)
        binding.rclListSaveAddress.adapter = adapter
        // A null animator turns off RecyclerView item change animations.
        binding.rclListSaveAddress.itemAnimator = null

        val myDatabase = MyDatabase.getInstance(this@SaveAddressActivity)

        var tempList: ArrayList<MySaveAddress>? = null
        if (myDatabase != null) {
            val mySaveAddressDao = myDatabase.saveAddressDao()
            if (mySaveAddressDao != null) {
                // Copying into a new ArrayList gives the screen its own list; tempList stays null
                // when either the database or the DAO is null.
                tempList = ArrayList(mySaveAddressDao.getAll())
            }
        }

        // An ArrayList is a MutableList, so the cast succeeds, and a null tempList stays null.
        @Suppress("UNCHECKED_CAST")
        val loadedAddresses = tempList as MutableList<MySaveAddress>?
        addresses = loadedAddresses

        if (loadedAddresses != null) {
            adapter?.setData(loadedAddresses)
        }

        adapter?.helper = SwitchCallback(this, 5)

        // More than two addresses shows the ad: with 3 saved addresses the native ad loads into
        // frAds, with 2 or fewer the container is emptied.
        if (addresses?.size!! > 2) {
            AdDisplayHelper.showNativeAd(
                this,
                "is_load_native_address",
                R.layout.ad_native_default_large_lang, binding.frAds
            )
            // Replaces whatever loader LanguageHelper held with one that does nothing.
            LanguageHelper.nativeAdIntroLoader = {
            }
        } else {
            binding.frAds.removeAllViews()
        }
        binding.ivBack.setOnClickListener(AddressClickListener(this, 0))
        binding.ivSelect.setOnClickListener(AddressClickListener(this, 1))
        binding.ivDelete.setOnClickListener(AddressClickListener(this, 2))
    }

    override fun onResume() {
        super.onResume()
        if (isReloadAds()) {
            setReloadAds(false)
            // The database is not reread here, so the count is whatever addresses holds at this
            // point.
            if (addresses?.size!! > 2) {
                AdDisplayHelper.showNativeAd(
                    this@SaveAddressActivity,
                    "is_load_native_address",
                    R.layout.ad_native_default_large_lang, binding.frAds
                )
                LanguageHelper.nativeAdIntroLoader = {
                }
            } else {
                binding.frAds.removeAllViews()
            }
        }
    }
}
