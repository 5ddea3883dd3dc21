/*
 * Lists stored alert history, read once from MyDatabase through AlertHistoryDao when the screen
 * starts, in a MultiViewAdapter. The adapter's helper is a SwitchCallback bound to this activity.
 * The native ad in nativeAdFrame is shown only when that list is non-empty, both on start and on a
 * later resume with isReloadAds set; otherwise the frame is emptied. The back key and the toolbar
 * back button both just finish the screen.
 */
package com.garravel.gps.trackinglocation.ui.notification

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.adapter.MultiViewAdapter
import app.ads.AdDisplayHelper
import app.ads.LanguageHelper
import app.callbacks.SwitchCallback
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import com.garravel.gps.trackinglocation.database.MyDatabase
import dao.AlertHistoryDao
import databinding.NotifiBinding
import androidx.viewbinding.ViewBindings

class NotifiActivity : BaseActivity<NotifiBinding>() {
    /**
     * Every required child is checked in turn and id names the one being tested, so the exception
     * reports the first missing view. rl_toolbar and rl_top are only required to exist and are not
     * kept in the binding.
     */
    override fun setBinding(layoutInflater: LayoutInflater): NotifiBinding {
        val view = layoutInflater.inflate(R.layout.activity_notifi, null, false)
        var id = R.id.fr_ads
        val nativeAdFrame = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fr_ads)
        if (nativeAdFrame != null) {
            id = R.id.iv_back
            val backButton = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (backButton != null) {
                id = R.id.rcv_notification
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcv_notification)
                if (recyclerView != null) {
                    id = R.id.rl_toolbar
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_toolbar) != null) {
                        id = R.id.rl_top
                        if (ViewBindings.findChildViewById<RelativeLayout>(view, R.id.rl_top) != null) {
                            return NotifiBinding(view as RelativeLayout, nativeAdFrame, backButton, recyclerView)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * This list is replaced by the DAO result in initView. onResume decides whether to show the ad
     * from its size and does not query the database again.
     */
    var notifications = ArrayList<Any>()
    private val handler = Handler(
            Looper.getMainLooper()
    )
    override fun initView() {
        // The callback is registered as enabled, so the back key finishes this screen directly.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        notifications.clear()
        val db = MyDatabase.getInstance(this)
        // If getInstance returns null, the !! throws NullPointerException and initView stops
        // before any list is shown.
        val alertHistoryDao: AlertHistoryDao = db?.historyDao()!!
        notifications= alertHistoryDao.getAll() as ArrayList<Any>
        adapter =  MultiViewAdapter(
                this,
                0
        ).apply {
            setData(notifications)
            // The delete dialog hands the row's position to SwitchCallback 3, which deletes it.
            helper = SwitchCallback(this@NotifiActivity, 3)

        }
        binding.recyclerView.setAdapter(adapter)
        // The native ad is shown only when there is history to list
        if (notifications.size > 0) {
            AdDisplayHelper.showNativeAd(
                    this,
                    "is_load_native_notification",
                    R.layout.custom_native_ad_sample,
                    binding.nativeAdFrame
            )

            LanguageHelper.nativeAdIntroLoader = {
                AdDisplayHelper.showNativeAd(
                        this,
                        "is_load_native_notification",
                        R.layout.custom_native_ad_new_language,
                        binding.nativeAdFrame
                )
            }
        }else{
            // With no history the frame is emptied, so no ad view remains.
            binding.nativeAdFrame.removeAllViews()
        }

        binding.backButton.setOnClickListener {
            finish()
        }

    }



    var adapter:MultiViewAdapter? = null

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so a single set triggers only one reload. The same empty-list
        // rule as initView decides between showing the ad and clearing the frame.
        if (isReloadAds) {
            isReloadAds = false

            if (notifications.size > 0) {
                AdDisplayHelper.showNativeAd(
                        this,
                        "is_load_native_notification",
                        R.layout.custom_native_ad_sample,
                        binding.nativeAdFrame
                )
                LanguageHelper.nativeAdIntroLoader = {
                    AdDisplayHelper.showNativeAd(
                            this,
                            "is_load_native_notification",
                            R.layout.custom_native_ad_new_language,
                            binding.nativeAdFrame
                    )
                }


            }else{
                binding.nativeAdFrame.removeAllViews()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on this handler, so none of them
        // run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

}
