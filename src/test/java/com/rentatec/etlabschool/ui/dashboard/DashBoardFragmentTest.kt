/*
 * Checks the dashboard against the stub server. It covers switching between a parent user's
 * students, releasing swiped-away timetable pages, the student switcher's contents and visibility,
 * and a slow reply arriving after the dashboard was left. Expected tiles come from RimsDashboard.
 * Expected names, roll numbers and timetables are read from the server's own data, so the
 * assertions follow the fixtures rather than literal copies.
 */
package com.rentatec.etlabschool.ui.dashboard

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.androidnetworking.AndroidNetworking
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.MainActivity
import com.rentatec.etlabschool.utils.dashitems.RimsDashboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.atomic.AtomicInteger

class DashBoardFragmentTest : AppTest() {

    /**
     * Opens the student switcher and returns its row container. The wait runs the main looper only
     * once, because its condition is already true.
     */
    private fun MainActivity.switcher(): LinearLayout {
        findViewById<View>(R.id.dash_student_change).performClick()
        waitFor("the students") { true }
        return findViewById(R.id.students_layout)
    }

    /**
     * Each row must hold exactly one visible text, the student's name. single() fails on any other
     * count.
     */
    private fun LinearLayout.names() = (0 until childCount).map { texts(getChildAt(it)).single() }

    @Test
    fun switchingStudentChangesHeaderTilesAndTimetable() {
        val main = openDashboard("Riverside International School", "ravi", "ravi123")
        assertEquals(RimsDashboard.titleKGMStudent.toList(), (main.findViewById<RecyclerView>(R.id.rv_dash).adapter as DashAdapter).titleList)
        val rows = main.switcher()
        rows.getChildAt(rows.names().indexOf("Neha Ravi")).performClick()
        waitFor("Neha's dashboard") { main.findViewById<View>(R.id.dash_time_table_view).isShown }
        assertEquals("Roll No : " + server.data.student("1003")!!["roll_no"].asString, main.findViewById<TextView>(R.id.dash_user_roll).text)
        assertEquals("Neha Ravi", main.findViewById<TextView>(R.id.dash_user_name).text)
        assertEquals("XI Science", main.findViewById<TextView>(R.id.dash_user_class).text)
        assertEquals(RimsDashboard.titleXIParent.toList(), (main.findViewById<RecyclerView>(R.id.rv_dash).adapter as DashAdapter).titleList)
        // The day checked is whichever page the pager opened on. Every subject of that day in the
        // server's timetable must appear on screen.
        val day = server.data.timetable(0, "XI Science")[main.findViewById<ViewPager>(R.id.dash_time_table_pager).currentItem]
        assertTrue(main.shown().containsAll(day.asJsonArray.map { it.asJsonObject["subject"].asString }))
    }

    @Test
    fun swipedAwayTimetablePagesAreReleased() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        val pager = main.findViewById<ViewPager>(R.id.dash_time_table_pager)
        // Selecting pages 0 to 5 in turn makes the pager create new pages ahead and drop the ones
        // left behind.
        for (day in 0..5) pager.currentItem = day
        shadowOf(Looper.getMainLooper()).idle()
        val dash = main.supportFragmentManager.findFragmentById(R.id.main_container)!!
        // The current page and its neighbour stay; the four swiped away are gone.
        assertEquals(2, dash.childFragmentManager.fragments.size)
        val day = server.data.timetable(0, "X A")[5]
        assertTrue(main.shown().containsAll(day.asJsonArray.map { it.asJsonObject["subject"].asString }))
    }

    @Test
    fun switcherListsTheUsersStudentsOnce() {
        val main = openDashboard("Riverside International School", "ravi", "ravi123")
        waitFor("the dashboard data") { main.findViewById<TextView>(R.id.dash_user_roll).text.isNotEmpty() }
        var rows = main.switcher()
        assertEquals(listOf("Nikhil Ravi", "Neha Ravi"), rows.names())
        // Opening the switcher twice more checks that reopening it does not list the students
        // again.
        main.switcher()
        rows = main.switcher()
        assertEquals(listOf("Nikhil Ravi", "Neha Ravi"), rows.names())
    }

    @Test
    fun switcherIsHiddenForASingleStudent() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        // This user has a single student, so the switcher is removed from the layout.
        assertEquals(View.GONE, main.findViewById<View>(R.id.dash_student_change).visibility)
    }

    @Test
    fun aLateAnswerAfterLeavingTheDashboardChangesNothing() {
        // Each answer reaches the app 300 ms after the server sent it, as over a phone's network.
        val dashAnswers = AtomicInteger()
        // Replaces the networking client for this test only. The interceptor delays every reply
        // and counts dashboard replies on the network threads, which is why the counter is atomic.
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), server.okHttpClient().newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request()).also {
                Thread.sleep(300)
                if (chain.request().url().encodedPath().endsWith("/dashboard")) dashAnswers.incrementAndGet()
            }
        }.build())
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.openTile("Attendance")
        waitFor("the attendance") { main.shown().contains("Attendance : 93.5 %") }
        // The bottom bar pops back to the dashboard, which asks again, and the profile menu replaces it at once.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_profile
        // The first dashboard reply comes from the first opening. The second comes from the pop
        // back to the dashboard.
        waitFor("the dashboard's second answer") { dashAnswers.get() == 2 }
        // Gives the delayed second reply time to arrive, then idles the looper so its callback
        // runs before the profile page is checked.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.findViewById<View>(R.id.view_profile_btn).isShown)
    }
}
