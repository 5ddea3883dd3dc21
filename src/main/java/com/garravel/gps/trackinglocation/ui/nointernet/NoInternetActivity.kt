/*
 * Blocks the app while there is no network. It closes itself on restart or resume once DeviceUtils
 * reports a connection. Both the retry button and the back key use one shared counter,
 * backPressCount: a first press shows a toast, and a second press within two seconds calls
 * finishAffinity. LanguageHelper.isPremium is true while this screen exists and is reset in
 * onDestroy.
 */
package com.garravel.gps.trackinglocation.ui.nointernet

import android.os.Handler
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.ads.LanguageHelper
import com.garravel.gps.trackinglocation.util.DeviceUtils
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseActivity
import databinding.NoInternetBinding
import androidx.viewbinding.ViewBindings

class NoInternetActivity : BaseActivity<NoInternetBinding>() {
    override fun setBinding(layoutInflater: LayoutInflater): NoInternetBinding {
        val view = layoutInflater.inflate(R.layout.activity_no_internet, null, false)
        val retryButton = ViewBindings.findChildViewById<TextView>(view, R.id.tv_try_again)
        if (retryButton == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_try_again)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return NoInternetBinding(view as RelativeLayout, retryButton)
    }

    /**
     * The retry button and the back key share this counter, so a back press followed by a retry
     * tap within two seconds also exits.
     */
    var backPressCount = 0
    override fun initView() {
        LanguageHelper.isPremium = true
        binding.retryButton.setOnClickListener {
            backPressCount++

            if (backPressCount == 1) {
                // Worked example: presses at 0 s and 1.5 s exit the task. A second press at 2.5 s
                // finds the counter already reset to 0 and only shows the toast again.
                Handler().postDelayed({ backPressCount = 0 }, 2000)
                Toast.makeText(this, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
            } else {
                finishAffinity()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resetting here pairs with the true set in initView, so the flag stays set only while
        // this screen exists.
        LanguageHelper.isPremium = false
    }

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onBackPressed() {
        backPressCount++

        if (backPressCount == 1) {
            Handler().postDelayed({ backPressCount = 0 }, 2000)
            Toast.makeText(this, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
        } else {
            finishAffinity()
        }
    }
    override fun onRestart() {
        super.onRestart()
        if (DeviceUtils.isNetworkConnected(this)) {
            finish()
        }
    }
    override fun onResume() {
        super.onResume()
        // Also checked on resume, so the screen closes even on first display when a network is
        // already connected.
        if (DeviceUtils.isNetworkConnected(this)) {
            finish()
        }
    }
}
