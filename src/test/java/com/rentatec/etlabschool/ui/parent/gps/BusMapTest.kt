/*
 * Drives the parent bus map under Robolectric. It opens the dashboard, taps the GPS action and
 * builds the map activity from the intent the dashboard started. It follows the single marker as
 * fixes arrive, then opens the bus detail dialog and checks its texts and the dial intent of each
 * call button. Last, it destroys the activity and checks that the marker no longer changes.
 */
package com.rentatec.etlabschool.ui.parent.gps

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.parent.ParentTest
import com.rentatec.etlabschool.ui.parent.gps.detaildialog.BusDetailDialog
import com.rentatec.etlabschool.ui.main.started
import com.rentatec.etlabschool.ui.main.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Riverside's bus (school type 0) as Anu follows it from the bottom bar. */
class BusMapTest : ParentTest() {

    @Test
    fun busMapFollowsTheBusAndTheCrewCanBeCalled() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.tap(R.id.action_gps)
        // The map activity is not launched on its own: it is built from the intent the dashboard
        // started, and setup() takes it to the resumed state.
        val screen = Robolectric.buildActivity(MapsActivity::class.java, main.started(MapsActivity::class.java.name)).setup()
        val map = screen.get()
        val google = (map.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).googleMap
        waitFor("the bus") { google.markers.isNotEmpty() }
        val bus = google.markers.single()
        // The first fix is compared as a pair, so position and rotation must both match.
        assertEquals(LatLng(9.9816, 76.2999) to 45f, bus.position to bus.rotation)
        assertEquals(17f, google.cameraPosition.zoom)
        waitFor("the next fix") { bus.rotation == 50f }
        // The rotation changes as soon as the next fix is seen, but the position matches that fix
        // only after five seconds of main-looper time have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(9.9829, bus.position.latitude, 1e-9)
        assertEquals(76.3011, bus.position.longitude, 1e-9)

        map.findViewById<View>(R.id.bus_fab).performClick()
        idle()
        val dialog = map.supportFragmentManager.fragments.filterIsInstance<BusDetailDialog>().single().requireView()
        assertTrue(texts(dialog).containsAll(listOf("Bus : KL-07 BX 2231", "Running", "30 km/h", "Route 4: Marine Drive - Riverside", "Suresh P", "Mini K")))
        // Each call button must start its own ACTION_DIAL intent, with a tel: URI holding that
        // crew member's number.
        for ((button, phone) in listOf(R.id.call_driver to "9847012345", R.id.call_driver_assistant to "9847054321")) {
            dialog.findViewById<View>(button).performClick()
            val dial = map.started(Intent.ACTION_DIAL)!!
            assertEquals(Intent.ACTION_DIAL to "tel:$phone", dial.action to dial.data.toString())
        }
        // Leaving the map ends its polling: after the next fix, no later one moves the bus.
        waitFor("the third fix") { bus.rotation == 90f }
        screen.pause().stop().destroy()
        // The wait is measured in wall-clock milliseconds, not looper time, so any fix arriving in
        // those seven seconds would show up as a changed rotation.
        val end = System.currentTimeMillis() + 7000
        waitFor("7 s") { System.currentTimeMillis() > end }
        assertEquals(90f, bus.rotation)
    }
}
