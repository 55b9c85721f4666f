/*
 * Opens the profile from the profile menu. Waits until every value of the student's profile on the
 * stub server shows, together with the student's name and class.
 */
package com.rentatec.etlabschool.ui.viewprofile

import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.openProfileItem
import org.junit.Test

class ViewProfileFragmentTest : AppTest() {

    @Test
    fun showsTheStudentsDetailsFromTheServer() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.openProfileItem(R.id.view_profile_btn)
        val profile = server.data.student("1001")!!.getAsJsonObject("profile").entrySet().map { it.value.asString }
        waitFor("the profile") { main.shown().containsAll(profile + listOf("Anu Mathew", "X A")) }
    }
}
