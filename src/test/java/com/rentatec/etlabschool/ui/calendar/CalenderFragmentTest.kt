/*
 * Opens the calendar from the profile menu and waits for the stub server's events with their date
 * and description. It then checks that one named event is not shown.
 */
package com.rentatec.etlabschool.ui.calendar

import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.openProfileItem
import org.junit.Assert.assertFalse
import org.junit.Test

class CalenderFragmentTest : AppTest() {

    @Test
    fun showsTheSchoolsEvents() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.openProfileItem(R.id.calendar_btn)
        waitFor("the events") { main.shown().containsAll(listOf("Sports Day", "2024-08-10", "Annual athletics meet on the main ground", "Onam Celebration")) }
        assertFalse(main.shown().contains("Parents Meeting"))
    }
}
