/*
 * Drives the uninstall path under Robolectric: the launcher shortcut's intent, read from the
 * shortcuts XML that the manifest names, the relaunch through SplashActivity that it causes, and
 * the two screens after it. Each test builds activities with Robolectric.buildActivity and checks
 * each launch through started(). started() pops the intents the shadow application recorded, one
 * per call and in order, so its calls must follow the launches. trapExit installs a
 * SecurityManager so that an exit call becomes a returned status instead of ending the test JVM.
 * idle advances the paused main looper's clock so that delayed tasks run.
 */
package com.garravel.gps.trackinglocation.ui.uninstall

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.util.Xml
import android.view.View
import android.widget.ImageView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.ui.home.HomeActivity
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.xmlpull.v1.XmlPullParser
import java.security.Permission
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class UninstallFlowTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        HostDevice.prepare(app)
    }

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /** The intent of the launcher shortcut, read from the shortcuts file the manifest names. */
    private fun shortcutIntent(): Intent {
        // Reads the launcher activity's meta-data, where the android.app.shortcuts entry holds the
        // resource id of the shortcuts XML.
        val launcher = app.packageManager.getActivityInfo(
            ComponentName(app, SplashActivity::class.java), PackageManager.GET_META_DATA
        )
        val parser = app.resources.getXml(launcher.metaData.getInt("android.app.shortcuts"))
        // Skips parser events up to the first intent start tag, so the result is the intent of the
        // first shortcut in the file.
        while (!(parser.eventType == XmlPullParser.START_TAG && parser.name == "intent")) parser.next()
        return Intent.parseIntent(app.resources, parser, Xml.asAttributeSet(parser))
    }

    /** Runs [block] with the process end (Runtime.exit) trapped; returns the exit status asked for. */
    @Suppress("DEPRECATION")
    private fun trapExit(block: () -> Unit): Int? {
        var status: Int? = null
        val previous = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkPermission(perm: Permission, context: Any?) {}
            override fun checkExit(code: Int) {
                status = code
                // The throw makes the exit call fail with a SecurityException back in the caller
                // instead of halting the JVM.
                throw SecurityException("exit $code")
            }
        })
        try {
            block()
        } catch (e: Throwable) {
            // Once an exit was asked for, whatever reaches here is the trap firing, even if
            // wrapped by activity code, and it is swallowed; any failure before an exit
            // propagates.
            if (status == null) throw e
        } finally {
            // Restored in finally so later tests run under the previous manager even when block
            // throws.
            System.setSecurityManager(previous)
        }
        return status
    }

    @Test
    fun uninstallShortcutRelaunchesThroughSplashToTheUninstallScreen() {
        val shortcut = shortcutIntent()
        assertEquals(FakeSplashActivity::class.java.name, shortcut.component!!.className)

        val exit = trapExit { Robolectric.buildActivity(FakeSplashActivity::class.java, shortcut).setup() }
        // Status 0, with nothing after the exit call running, shows the relaunch below was started
        // before the process was asked to end.
        assertEquals(0, exit)
        val relaunch = started()
        assertEquals(SplashActivity::class.java.name, relaunch.component!!.className)
        assertEquals("restart", relaunch.getStringExtra("shortcut_value"))

        Robolectric.buildActivity(SplashActivity::class.java, relaunch).setup()
        // Runs what the splash posts within four seconds of looper time before its next launch is
        // read; a shorter wait can leave no started activity.
        idle(4)
        assertEquals(UninstallActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun uninstallScreenKeepsTheUserOrGoesOnToTheReasons() {
        val screen = Robolectric.buildActivity(UninstallActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.btn_continue).performClick()
        assertEquals(ReasonActivity::class.java.name, started().component!!.className)

        // The view with id cb_battery is the one that returns to HomeActivity and finishes the
        // screen, as the next two asserts check.
        screen.findViewById<View>(R.id.cb_battery).performClick()
        assertEquals(HomeActivity::class.java.name, started().component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun reasonScreenMarksTheChosenReasonAndSubmitOpensTheAppSettings() {
        val screen = Robolectric.buildActivity(ReasonActivity::class.java).setup().get()
        // A reason counts as chosen when its ImageView's drawable was created from
        // ic_check_reason; the drawable shadow remembers that source resource id.
        fun checked(id: Int) = shadowOf(screen.findViewById<ImageView>(id).drawable).createdFromResId == R.drawable.ic_check_reason
        assertTrue(checked(R.id.img_reason1))

        screen.findViewById<View>(R.id.ll_reason6).performClick()
        idle()
        // Row ll_reason6 marks image img_reason5, so row and image ids are numbered differently,
        // and the single mark moves off reason 1.
        assertTrue(checked(R.id.img_reason5) && !checked(R.id.img_reason1))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.edt_other).visibility)

        screen.findViewById<View>(R.id.btn_submit).performClick()
        val settings = started()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.fromParts("package", app.packageName, null), settings.data)
    }
}
