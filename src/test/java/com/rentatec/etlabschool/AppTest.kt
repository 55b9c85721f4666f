package com.rentatec.etlabschool

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.AndroidNetworking
import com.rentatec.etlabschool.ui.dashboard.DashAdapter
import com.rentatec.etlabschool.ui.login.LoginActivity
import com.rentatec.etlabschool.ui.main.MainActivity
import com.rentatec.etlabschool.ui.main.started
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import schoolserver.SchoolServer

/**
 * Runs the app (EtApp, started by Robolectric from the manifest) against a fresh stub school server, with the
 * app's fixed hosts pointed at it through the OkHttpClient given to AndroidNetworking.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected val server = SchoolServer()

    @Before
    fun startServer() {
        server.start()
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), server.okHttpClient())
    }

    @After
    fun stopServer() {
        server.stop()
        stopKoin()
    }

    /** Runs the main looper until [done] holds, while the app's requests go to the stub server and back. */
    protected fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Every text shown under [view], in layout order. */
    protected fun texts(view: View?): List<String> = when {
        view == null || !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Intro, get started, pick [school] in the server's list, Next: the login page. Returns the list shown. */
    protected fun openLoginPage(login: LoginActivity, school: String, onList: () -> Unit = {}): List<String> {
        login.findViewById<Button>(R.id.get_start_btn).performClick()
        waitFor("the school list") { texts(login.window.decorView).contains(school) }
        onList()
        val list = login.findViewById<RecyclerView>(R.id.rv_school)
        val schools = (0 until list.childCount).map { list.getChildAt(it).findViewById<RadioButton>(R.id.radio_school) }
        schools.first { it.text == school }.performClick()
        login.findViewById<Button>(R.id.next_btn).performClick()
        waitFor("the login page") { login.findViewById<Button>(R.id.login_btn) != null }
        return schools.map { it.text.toString() }
    }

    protected fun logIn(login: LoginActivity, user: String, password: String) {
        login.findViewById<EditText>(R.id.user_email).setText(user)
        login.findViewById<EditText>(R.id.user_password).setText(password)
        login.findViewById<Button>(R.id.login_btn).performClick()
    }

    /** The controller of the MainActivity that mainAfter built, to pause, stop or resume it. */
    protected lateinit var mainController: ActivityController<MainActivity>

    /** The MainActivity that a successful login in [login] starts, once its dashboard has loaded. */
    protected fun mainAfter(login: LoginActivity): MainActivity {
        // Started activities are recorded app-wide: skip others (e.g. an earlier MainActivity's permission request).
        var intent: Intent? = null
        waitFor("MainActivity to start") { login.started(MainActivity::class.java.name)?.also { intent = it } != null }
        mainController = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = mainController.get()
        // Tiles come from the preferences; the roll number comes with the server's answer.
        waitFor("the dashboard") { main.findViewById<TextView>(R.id.dash_user_roll)?.text?.isNotEmpty() == true }
        return main
    }

    /** Logs in as the user walks it (intro, school list, login) and returns the dashboard. */
    protected fun openDashboard(school: String, user: String, password: String): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        openLoginPage(login, school)
        logIn(login, user, password)
        return mainAfter(login)
    }

    /** Taps the dashboard tile titled [title]. */
    protected fun MainActivity.openTile(title: String) {
        val tiles = findViewById<RecyclerView>(R.id.rv_dash)
        val position = (tiles.adapter as DashAdapter).titleList.indexOf(title)
        tiles.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        tiles.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.card_dash_board).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Makes the screen's view again, as a return from the back stack does, and waits for its new answer. */
    protected fun MainActivity.remakePage() {
        val page = supportFragmentManager.findFragmentById(R.id.main_container)!!
        supportFragmentManager.beginTransaction().detach(page).commitNow()
        supportFragmentManager.beginTransaction().attach(page).commitNow()
        waitFor("the answer again") { page.requireView().findViewById<View>(R.id.progress_bar).visibility == View.GONE }
    }

    /** What the screen now shows. */
    protected fun MainActivity.shown(): List<String> = texts(window.decorView)
}
