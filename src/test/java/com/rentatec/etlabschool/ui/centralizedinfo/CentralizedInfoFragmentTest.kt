/*
 * Taps the dashboard's info card and waits for the school's information titles and text from the
 * stub server. It then checks that one named entry is absent.
 */
package com.rentatec.etlabschool.ui.centralizedinfo

import android.view.View
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import org.junit.Assert.assertFalse
import org.junit.Test

class CentralizedInfoFragmentTest : AppTest() {

    @Test
    fun infoCardShowsTheSchoolsInformation() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.findViewById<View>(R.id.card_info).performClick()
        waitFor("the info") { main.shown().containsAll(listOf("School Timings", "Classes run from 8.45 am to 3.30 pm, Monday to Friday.", "Uniform")) }
        assertFalse(main.shown().contains("Library Hours"))
    }
}
