/*
 * Checks how BaseScreenActivity screens react to connectivity. Losing the network opens
 * NoInternetActivity, and the offline screen finishes once it returns to the foreground with the
 * network back. Pressing retry twice while offline finishes it. The network helper first flips
 * every NetworkInfo's state. It then hands a connectivity broadcast straight to the registered
 * receiver of each screen passed in, so screens not listed never hear the change.
 */
package com.garravel.gps.trackinglocation.ui.nointernet

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.base.BaseScreenActivity
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.ui.guide.GuideTwoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NoInternetActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        HostDevice.prepare(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Turns every network (the infos HostDevice named) on or off and tells the receivers the
     * [screens] hold registered, as the system does: a device calls a receiver an activity registered
     * with that activity as its context (Robolectric would hand it the application's base context).
     */
    @Suppress("DEPRECATION")
    private fun network(connected: Boolean, vararg screens: BaseScreenActivity) {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val state = if (connected) NetworkInfo.State.CONNECTED else NetworkInfo.State.DISCONNECTED
        // State is changed before the broadcast, so a receiver that queries ConnectivityManager
        // sees the new state.
        for (info in cm.allNetworkInfo) shadowOf(info).setConnectionStatus(state)
        // EXTRA_NO_CONNECTIVITY is true exactly when connected is false.
        val change = Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected)
        val registered = shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(change.action) }
        for (screen in screens) {
            // Receivers are matched by identity to the screen's mNetworkReceiver. A screen whose
            // receiver is not registered is skipped silently.
            registered.find { it.broadcastReceiver === screen.mNetworkReceiver }?.broadcastReceiver?.onReceive(screen, change)
        }
        idle()
    }

    @Test
    fun losingTheNetworkOpensTheOfflineScreenAndGettingItBackClosesIt() {
        val guide = Robolectric.buildActivity(GuideTwoActivity::class.java).setup()
        network(false, guide.get())
        // The offline intent is taken from the application's queue of started activities.
        val offline = shadowOf(app).nextStartedActivity
        assertEquals(NoInternetActivity::class.java.name, offline.component!!.className)

        val screen = Robolectric.buildActivity(NoInternetActivity::class.java, offline).setup()
        // The guide goes to the background, as it would once the offline screen covers it.
        guide.pause().stop()
        assertFalse(screen.get().isFinishing)
        // The user leaves for the settings, turns the network on and comes back.
        screen.pause().stop()
        // The network must be back before restart, because the finish only happens when the screen
        // returns to the foreground.
        network(true, guide.get(), screen.get())
        screen.restart().start().resume()
        assertTrue(screen.get().isFinishing)
        screen.destroy()
    }

    @Test
    fun retryTwiceExitsTheApp() {
        // With no screens passed, only the network state changes and no broadcast is delivered.
        network(false)
        val controller = Robolectric.buildActivity(NoInternetActivity::class.java).setup()
        val retry = controller.get().findViewById<View>(R.id.tv_try_again)
        // The first retry while still offline shows the try_again toast and stays open. The second
        // retry finishes the activity.
        retry.performClick()
        assertEquals(app.getString(R.string.try_again), ShadowToast.getTextOfLatestToast())
        assertFalse(controller.get().isFinishing)
        retry.performClick()
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }
}
