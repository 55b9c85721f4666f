package com.rentatec.etlabschool.ui.login

import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginActivityTest : AppTest() {

    private val activity by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }

    /** Intro, get started, pick [school] in the server's list, Next: the login page. Returns the list shown. */
    private fun openLoginPage(school: String): List<String> {
        activity.findViewById<Button>(R.id.get_start_btn).performClick()
        waitFor("the school list") { texts(activity.window.decorView).contains(school) }
        val list = activity.findViewById<RecyclerView>(R.id.rv_school)
        val schools = (0 until list.childCount).map { list.getChildAt(it).findViewById<RadioButton>(R.id.radio_school) }
        schools.first { it.text == school }.performClick()
        activity.findViewById<Button>(R.id.next_btn).performClick()
        waitFor("the login page") { activity.findViewById<Button>(R.id.login_btn) != null }
        return schools.map { it.text.toString() }
    }

    private fun logIn(user: String, password: String) {
        activity.findViewById<EditText>(R.id.user_email).setText(user)
        activity.findViewById<EditText>(R.id.user_password).setText(password)
        activity.findViewById<Button>(R.id.login_btn).performClick()
    }

    @Test
    fun startShowsIntroThenSchoolsThenLogsIntoTheDashboard() {
        assertTrue(activity.findViewById<Button>(R.id.get_start_btn).isShown)
        val schools = openLoginPage("Riverside International School")
        assertEquals(server.data.array("school", "schools").map { it.asJsonObject["school_name"].asString }, schools)

        logIn("anu", "anu123")
        waitFor("MainActivity to start") { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor("the dashboard") { main.findViewById<TextView>(R.id.dash_user_name)?.text == "Anu Mathew" }
    }

    @Test
    fun wrongPasswordShowsTheServersError() {
        openLoginPage("Riverside International School")
        logIn("anu", "wrong")
        waitFor("the error") { texts(activity.window.decorView).contains("Invalid username or password") }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun emptyUsernameIsRefused() {
        openLoginPage("Riverside International School")
        logIn("", "anu123")
        waitFor("the message") { texts(activity.window.decorView).contains(activity.getString(R.string.enter_username)) }
    }
}
