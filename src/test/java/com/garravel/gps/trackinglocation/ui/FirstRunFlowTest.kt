/*
 * Drives the first-run path under Robolectric, where the main looper is paused and only runs when
 * a test idles it. Each test starts the splash screen and idles so that timed and posted work
 * fires. It then reads the oldest started intent and builds the next screen from that exact
 * intent. So every screen is created only from what the previous one really sent. The tests differ
 * only in the permissions granted beforehand and in whether onboarding runs twice. That decides
 * whether the flow ends on the permission screen or on home.
 */
package com.garravel.gps.trackinglocation.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.host.HostDevice
import com.garravel.gps.trackinglocation.ui.guide.GuideOneActivity
import com.garravel.gps.trackinglocation.ui.home.HomeActivity
import com.garravel.gps.trackinglocation.ui.intro.IntroActivity
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity
import com.garravel.gps.trackinglocation.ui.permission.RequestPermissionActivity
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class FirstRunFlowTest {
    /**
     * Robolectric gives each test a fresh application, so the started-activity queue read below
     * starts empty in every test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        HostDevice.prepare(app)
    }

    /**
     * Advances the paused main looper's clock by the given seconds and runs every delayed message
     * that falls due within it. The one-second default is what follow and the page clicks use.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Starts the screen the app last started and returns it. */
    private fun <T : Activity> follow(expected: Class<T>): T {
        // nextStartedActivity pops the oldest unread start, so each follow consumes exactly one
        // intent. If nothing was started, this line fails.
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(expected.name, intent.component!!.className)
        // Building from the captured intent keeps its extras. setup runs create, start and resume
        // before the one-second idle lets posted work run.
        val activity = Robolectric.buildActivity(expected, intent).setup().get()
        idle()
        return activity
    }

    /** Launcher -> Language (choose, Done) -> Intro (Next through the pages) -> GuideOne (Next x3). */
    private fun runOnboarding(): GuideOneActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(4)
        val language = follow(LanguageActivity::class.java)
        val list = language.findViewById<RecyclerView>(R.id.rcv_language)
        // A RecyclerView creates no rows until it is measured and laid out. A fixed 1080 by 1920
        // frame makes row 0 exist so its view holder can be found.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        language.findViewById<View>(R.id.iv_done).performClick()
        val intro = follow(IntroActivity::class.java)
        repeat(intro.pages.size) {
            // Each page's button (tv_skip) runs the page action: next page, then GuideOne.
            intro.findViewById<View>(R.id.tv_skip).performClick()
            idle()
        }
        // The page clicks must leave GuideOne as the oldest unread start, or this assertion fails.
        val guide = follow(GuideOneActivity::class.java)
        // Three Next clicks walk the guide; the screen the last one starts is left unread for the
        // caller to check.
        repeat(3) {
            guide.findViewById<View>(R.id.tv_next).performClick()
            idle()
        }
        return guide
    }

    @Test
    fun theSplashMovesOnOnceItsAdFlowEndsWithoutWaitingForItsTimer() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Only one second passes, so the splash must already have started the language screen
        // before any longer timer could fire.
        idle(1)
        assertEquals(LanguageActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        idle(4) // the timer then finds the splash finishing
        // Nothing more is queued after four further seconds, so the splash starts its next screen
        // once only.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun firstRunWithoutPermissionsEndsOnThePermissionScreenAndTheSecondRunOnHome() {
        runOnboarding()
        // Consuming the permission screen's intent leaves the queue empty before the second run's
        // splash starts.
        follow(RequestPermissionActivity::class.java)
        // The second start goes through onboarding again but no longer asks for permissions.
        runOnboarding()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun firstRunWithPermissionsGrantedGoesHome() {
        // With all four permissions granted up front, onboarding must skip the permission screen
        // and go straight home.
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.READ_CONTACTS, Manifest.permission.POST_NOTIFICATIONS
        )
        runOnboarding()
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
