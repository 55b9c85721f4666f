/*
 * Logs in as a parent and opens the leaves tile, then checks the student's listed leave. It then
 * applies for a new leave and checks both the list and the record the stub server stored.
 */
package com.rentatec.etlabschool.ui.parent.leave

import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.fillAndTap
import com.rentatec.etlabschool.ui.main.pickDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A 1600dp-tall screen lets the whole form and list lay out at once, so views and texts further
 * down can be found.
 */
@Config(qualifiers = "h1600dp")
class LeaveFragmentTest : AppTest() {

    @Test
    fun listsLeavesAndAnAppliedLeaveJoinsTheList() {
        val main = openDashboard("Riverside International School", "ravi", "ravi123")
        main.openTile("Leaves")
        waitFor("the leaves") { main.shown().containsAll(listOf("From : 2024-06-20", "To : 2024-06-21", "Fever", "Approved")) }
        // A leave that is not in this student's list must not show.
        assertFalse(main.shown().contains("Family function"))

        // The month is passed as shown, so 7 and 22 appear as "2024-07-22".
        pickDate(main.findViewById(R.id.leave_from), 2024, 7, 22)
        pickDate(main.findViewById(R.id.leave_to), 2024, 7, 23)
        fillAndTap(main.findViewById(R.id.main_container), R.id.apply_leave_btn, R.id.leave_reason to "Wedding")
        waitFor("the new leave") { main.shown().containsAll(listOf("From : 2024-07-22", "To : 2024-07-23", "Wedding", "Pending")) }
        val added = server.data.array("quizmsg", "leave").last().asJsonObject
        // The keys are read as the server stores them, including "_student" and "reson".
        assertEquals(listOf("1002", "2024-07-22", "Wedding"), listOf("_student", "from", "reson").map { added[it].asString })
    }
}
