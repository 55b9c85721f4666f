/*
 * Logs in as the same parent in both tests and checks that the weekly activity and remarks lists
 * show their entries with labelled fields.
 */
package com.rentatec.etlabschool.ui.weeklyactivity

import com.rentatec.etlabschool.ui.homework.AcademicTest
import org.junit.Test

class KgListsTest : AcademicTest() {

    @Test
    fun weeklyActivity() {
        open("ravi", "Weekly Activity", "Colours of the rainbow")
        shows("Suggested Home Task : Colour a rainbow", "Issued By : Sheela Thomas", "To Date : 13-07-2024")
    }

    @Test
    fun remarks() {
        open("ravi", "Remarks", "Shares toys with friends")
        shows("Sheela Thomas", "Date : 10-07-2024")
    }
}
