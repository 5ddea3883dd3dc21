/*
 * Shows a splash layout and, when started with "shortcut_value" equal to "uninstall", launches the
 * app's entry activity in a new cleared task tagged "restart" and exits the process; any other or
 * missing value does nothing.
 */
package com.garravel.gps.trackinglocation.ui.uninstall

import android.content.Intent
import android.view.LayoutInflater
import com.garravel.gps.trackinglocation.base.BaseActivity
import databinding.ActivityFakeSplashBinding

class FakeSplashActivity : BaseActivity<ActivityFakeSplashBinding>() {
    override fun setBinding(inflater: LayoutInflater) =
        ActivityFakeSplashBinding.inflate(inflater)

    override fun initView() {
        val shortcutValue = intent.getStringExtra("shortcut_value") ?: ""
        if (shortcutValue == "uninstall") {
            // Relaunch the app in a fresh task and end the current process
            packageManager.getLaunchIntentForPackage(packageName)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                putExtra("shortcut_value", "restart")
                startActivity(this)
                // The process exits only after startActivity is called, and if the package has no
                // launch intent the apply block is skipped and nothing exits.
                Runtime.getRuntime().exit(0)
            }
        }
    }
}
