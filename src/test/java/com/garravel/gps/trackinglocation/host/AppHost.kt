/*
 * AppHost runs the app under Robolectric outside the usual test suite. main runs the AppHost class
 * through JUnitCore and turns the outcome into the process exit code. start launches the first
 * screen and follows the screens the app opens by itself, then reports and draws the last one.
 * texts walks the view tree depth-first to collect the visible text.
 */
package com.garravel.gps.trackinglocation.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The start: Robolectric as the host. Boots the manifest's Application, launches the launcher
 * activity, lets the main looper run, then prints the screen in front (activity and visible texts)
 * and saves it as target/screen.png. Run with `mvn -q -Prun-app process-test-classes`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        HostDevice.prepare(app)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // Takes the first launcher activity of this package; first() throws if the manifest
        // declares none.
        val info = app.packageManager.queryIntentActivities(launch, 0).first().activityInfo
        println("application: ${app.javaClass.name}")
        // The class is loaded by the name given in the manifest, and the launch intent, now naming
        // that class, is passed to it.
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(info.name).asSubclass(Activity::class.java),
            launch.setClassName(app, info.name)
        ).setup().get()
        // Follow the screens that the app starts by itself while its looper runs.
        repeat(STEPS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Each step runs one second of looper time. nextStartedActivity removes a queued
            // start, and when none is queued the step ends there, so 8 steps allow at most 8
            // screen hops in 8 seconds.
            val next = shadowOf(app).nextStartedActivity ?: return@repeat
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            // The new activity becomes the one reported; the earlier one is left as it was.
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        // Runs the tasks already due without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle()
        println("activity: ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        // A decor view of zero size would make createBitmap fail, so nothing is saved in that
        // case.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(android.graphics.Canvas(bitmap))
            // The path is relative to the working directory of the run.
            val file = File("target/screen.png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: ${file.absolutePath}")
        }
    }

    /**
     * Views that are not VISIBLE are skipped along with their children. TextViews, buttons
     * included, add their text when it is not blank, and groups add their children's texts in
     * child order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        private const val STEPS = 8

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppHost::class.java)
            result.failures.forEach { println(it.trace) }
            // Exits with 0 only when every test passed, and with 1 otherwise.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
