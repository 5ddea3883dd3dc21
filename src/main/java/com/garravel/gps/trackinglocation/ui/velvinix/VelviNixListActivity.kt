/*
 * Shows the saved alert zones and keeps the list current. initView loads them once through
 * VelviNixLoadCoroutine. The same load runs again each time a Key_add or Key_update local
 * broadcast from the create screen's saveZone reaches updateReceiver. Row clicks come in through
 * the companion functions, which pass the position to VelviNixListItemHandler with action 0 or 1.
 * onDestroy unregisters the receiver and drops any pending handler work.
 */
package com.garravel.gps.trackinglocation.ui.velvinix

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.AdDisplayHelper
import app.velvinix.AlertZoneAdapter
import app.velvinix.VelviNixListItemHandler
import app.velvinix.VelviNixListClickListener
import app.velvinix.VelviNixLoadCoroutine
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.model.AlertZoneEntity
import databinding.ZoneAlertListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ads.nativebinding.AppUtils

class VelviNixListActivity : BaseActivity<ZoneAlertListBinding>() {
    lateinit var adapter : AlertZoneAdapter
    @JvmField var zoneList = mutableListOf<AlertZoneEntity>()
    /**
     * Main-thread handler. Every pending post on it is cleared in onDestroy, so none runs after
     * the screen is gone.
     */
    val handler = Handler(Looper.getMainLooper())
    @JvmField var selectedPosition: Int = -1
    /** Reads every stored zone from Room (zoneAlertDao); called on the IO dispatcher. */
    val loadZoneAlertsUseCase = { MyDatabase.getInstance(this)!!.zoneAlertDao().getAll().toMutableList() }
    override fun setBinding(inflater: LayoutInflater): ZoneAlertListBinding {
        return ZoneAlertListBinding.inflate(inflater)
    }

    override fun initView() {
        if (AppUtils.getPrefBoolean(this, "switch_bannerCollapse_bannerDefault_alert", false)) {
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
        // Back only closes this screen; onBackPressed routes through the dispatcher so that this
        // callback handles it.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // One receiver is registered with two filters, and the single unregisterReceiver call in
        // onDestroy removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, IntentFilter("Key_add"))
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, IntentFilter("Key_update"))
        // The first load starts on the main dispatcher and hands this activity to
        // VelviNixLoadCoroutine.
        GlobalScope.launch(Dispatchers.Main) {
            VelviNixLoadCoroutine(this@VelviNixListActivity).run { invoke() }
        }

        binding.ivAddZone.setOnClickListener(VelviNixListClickListener(this , 0 ))
        binding.ivBack.setOnClickListener(VelviNixListClickListener(this , 1 ))
    }

    val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // lifecycleScope cancels the reload if the activity is destroyed first. The intent's
            // contents are not read, so an add and an edit trigger the same full reload.
            lifecycleScope.launch {
                VelviNixLoadCoroutine(this@VelviNixListActivity).run { invoke() }
            }
        }
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /** Row delete (confirmed in the dialog): VelviNixListItemHandler action 0. */
        @JvmStatic
        fun onItemMenuClick(activity: VelviNixListActivity, position: Int) {
            VelviNixListItemHandler(activity, 0).invoke(position)
        }

        /** Row edit: VelviNixListItemHandler action 1 opens the create screen in edit mode. */
        @JvmStatic
        fun onItemClick(activity: VelviNixListActivity, position: Int) {
            VelviNixListItemHandler(activity, 1).invoke(position)
        }
    }
}
