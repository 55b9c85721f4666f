/*
 * Opens three tiles that each show one pager of six day pages and checks which subjects appear on
 * chosen days. page selects a day, runs the main looper so the page can build, and then reads the
 * texts of that page's fragment.
 */
package com.rentatec.etlabschool.ui.timetable

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.homework.AcademicTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

class DayPagesTest : AcademicTest() {

    /**
     * Looked up again on each use, since each tile brings its own pager.
     */
    private val pager get() = main.findViewById<ViewPager>(R.id.day_pager)

    private fun openPages(tile: String) {
        logIn("anu")
        main.openTile(tile)
        waitFor("the days") { pager?.adapter?.count == 6 }
    }

    private fun page(i: Int): List<String> {
        pager.currentItem = i
        shadowOf(Looper.getMainLooper()).idle()
        // instantiateItem returns the fragment the adapter already holds for that position, and
        // its view's texts are read.
        return texts(((pager.adapter as FragmentStatePagerAdapter).instantiateItem(pager, i) as Fragment).view)
    }

    @Test
    fun timetableOpensOnTodayWithItsPeriods() {
        openPages("Time Table")
        // Calendar counts Sunday as 1. Monday (2) maps to page 0 and Saturday (7) to page 5, but
        // Sunday (1) maps to 6, which has no page, so the pager stays on page 0.
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        assertEquals(if (today < 6) today else 0, pager.currentItem)
        // Monday's subjects come from the stub server's timetable for class "X A".
        val monday = server.data.timetable(0, "X A")[0].asJsonArray.map { it.asJsonObject["subject"].asString }
        assertTrue(page(0).containsAll(monday))
    }

    @Test
    fun homeworkTimetableShowsEachDay() {
        openPages("Homework Timetable")
        assertTrue(page(0).containsAll(listOf("Mathematics", "English")))
        assertTrue(page(2).contains("Science"))
    }

    @Test
    fun weeklyTestScheduleShowsEachDay() {
        openPages("Weekly Test Schedule")
        assertTrue(page(1).contains("Physics"))
        assertTrue(page(3).contains("Social Science"))
    }
}
