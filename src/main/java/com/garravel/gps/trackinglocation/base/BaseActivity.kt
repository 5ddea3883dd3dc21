package com.garravel.gps.trackinglocation.base

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.garravel.gps.trackinglocation.network.LocationService
import com.garravel.gps.trackinglocation.network.NetworkReceiver
import com.garravel.gps.trackinglocation.util.MyApp
import com.garravel.gps.trackinglocation.util.SystemUtil

/**
 * Base for screens built from a ViewBinding. Subclasses supply setBinding and initView.
 */
abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {
    lateinit var binding: T
        protected set
    var mNetworkReceiver: NetworkReceiver? = null
    var isReloadAds: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemUtil.setLocale(baseContext)
        // binding is assigned inside getInflatedLayout, so initView can use it. Reading binding
        // before this line throws.
        setContentView(getInflatedLayout(layoutInflater))
        initView()
        this.window.decorView.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    private fun getInflatedLayout(inflater: LayoutInflater): View {
        binding = setBinding(inflater)
        return binding.root
    }

    abstract fun setBinding(inflater: LayoutInflater): T

    /**
     * Immersive flags are reapplied whenever the window regains focus, as well as in onCreate and
     * onResume.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            fullScreenImmersive(window)
        }
    }

    open fun fullScreenImmersive(window: Window?) {
        val decorView = window?.decorView ?: return
        fullScreenImmersive(decorView)
    }

    open fun fullScreenImmersive(view: View) {
        view.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    abstract fun initView()

    open fun stopLocationService() {
        // The service keeps running while MyApp reports a background run.
        if (MyApp.isAppRunBackground().not()) {
            val stopIntent = Intent(this, LocationService::class.java)
            stopService(stopIntent)
        }
    }


    override fun onStop() {
        super.onStop()
        // Set on every stop and never reset in this class.
        isReloadAds = true
        // Activities whose class name contains "Splash" never get the receiver. The same check in
        // onResume keeps register and unregister paired.
        if (!javaClass.simpleName.contains("Splash")) {
            if (mNetworkReceiver != null) {
                unregisterReceiver(mNetworkReceiver)
                // Cleared so the next onResume registers a new receiver. The null checks prevent a
                // double register or unregister.
                mNetworkReceiver = null
            }
        }
    }

    open fun registerNetworkBroadcastForNougat() {
        registerReceiver(
            mNetworkReceiver,
            IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )
    }

    override fun onResume() {
        super.onResume()
        if (!javaClass.simpleName.contains("Splash")) {
            if (mNetworkReceiver == null) {
                mNetworkReceiver = NetworkReceiver()
                registerNetworkBroadcastForNougat()
            }
        }
        this.window.decorView.apply {
            systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
}
