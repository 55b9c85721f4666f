/*
 * Drives LoginActivity from the intro button through the school list to a login, using AppTest's
 * helpers and its in-process server. The tests cover a successful login into the dashboard, a
 * wrong password, a failed request, an empty username, and recreation while the school list is
 * shown.
 */
package com.rentatec.etlabschool.ui.login

import android.widget.Button
import android.widget.TextView
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.rentatec.etlabschool.ui.login.schoollist.SchoolListFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginActivityTest : AppTest() {

    /**
     * Built and set up on first access, so a test that never reads it, such as the recreation test
     * with its own controller, never creates this activity.
     */
    private val activity by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }

    @Test
    fun startShowsIntroThenSchoolsThenLogsIntoTheDashboard() {
        assertTrue(activity.findViewById<Button>(R.id.get_start_btn).isShown)
        val schools = openLoginPage(activity, "Riverside International School")
        // The shown school names must match the server's school data name for name and in the same
        // order.
        assertEquals(server.data.array("school", "schools").map { it.asJsonObject["school_name"].asString }, schools)

        logIn(activity, "anu", "anu123")
        // mainAfter yields the MainActivity that the login started, and its dashboard must carry
        // the user's full name.
        val main = mainAfter(activity)
        assertEquals("Anu Mathew", main.findViewById<TextView>(R.id.dash_user_name).text)
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        openLoginPage(activity, "Riverside International School")
        logIn(activity, "anu", "wrong")
        waitFor("the error") { texts(activity.window.decorView).contains("Invalid username or password") }
        // On a rejected password no next activity has been started.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun aFailedLoginRequestShowsAnError() {
        openLoginPage(activity, "Riverside International School")
        // Stopping the server after the school page is open makes only the login request fail.
        server.stop()
        logIn(activity, "anu", "anu123")
        waitFor("the error") { texts(activity.window.decorView).contains("Something Went Wrong!!!") }
    }

    @Test
    fun recreatingKeepsTheSchoolList() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java).setup()
        controller.get().findViewById<Button>(R.id.get_start_btn).performClick()
        waitFor("the school list") { texts(controller.get().window.decorView).contains("Riverside International School") }
        // recreate tears the activity down and rebuilds it with saved state, so the list has to
        // reappear without another tap on the start button.
        controller.recreate()
        waitFor("the list again") { texts(controller.get().window.decorView).contains("Riverside International School") }
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.login_container) is SchoolListFragment)
        // Both back stack entries survive the recreation, along with the SchoolListFragment in
        // login_container.
        assertEquals(2, controller.get().supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun emptyUsernameIsRefused() {
        openLoginPage(activity, "Riverside International School")
        logIn(activity, "", "anu123")
        // An empty username must produce the enter_username string.
        waitFor("the message") { texts(activity.window.decorView).contains(activity.getString(R.string.enter_username)) }
    }
}
