/*
 * Opens the feature guide screen and reads its six title rows in order. It compares them with the
 * expected English strings, then checks that the back button finishes the screen.
 */
package com.garravel.gps.trackinglocation.ui.guide

import android.view.View
import android.widget.TextView
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.host.HostDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GuideTwoActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        HostDevice.prepare(app)
    }

    @Test
    fun featureGuideListsTheSixFeaturesAndBackClosesIt() {
        val guide = Robolectric.buildActivity(GuideTwoActivity::class.java).setup().get()
        // The lists are compared index by index, so a row shown in another position fails even
        // with the same texts.
        val rows = listOf(R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3, R.id.tv_title_4, R.id.tv_title_5, R.id.tv_title_6)
        val shown = rows.map { guide.findViewById<TextView>(it).text.toString() }
        assertEquals(
            listOf(
                "Real-time location of your friends", "Add friends by ID or QR code",
                "Zone alerts when friends arrive or leave", "Find the way to any place",
                "Save your favourite addresses", "Discover places nearby"
            ),
            shown
        )
        guide.findViewById<View>(R.id.iv_back).performClick()
        // isFinishing turns true as soon as finish has been called, before Robolectric destroys
        // the activity.
        assertTrue(guide.isFinishing)
    }
}
