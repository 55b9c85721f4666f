package com.rentatec.etlabschool

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.ui.login.LoginActivity
import com.rentatec.etlabschool.ui.main.MainActivity
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The start command (README): launches LoginActivity against the stub school server and walks intro, school
 * list and login into the dashboard, printing what each screen shows and, where the machine has native
 * graphics (robolectric.graphicsMode=NATIVE), writing a screenshot of each into target/screens/.
 * School, user and password come from -Dschool, -Duser, -Dpassword.
 */
class AppStart : AppTest() {
    private val school = System.getProperty("school", "Riverside International School")
    private val user = System.getProperty("user", "anu")
    private val password = System.getProperty("password", "anu123")

    private fun show(name: String, activity: Activity) {
        println("== $name: " + texts(activity.window.decorView).filter { it.isNotBlank() }.joinToString(" | "))
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }

    @Test
    fun start() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        show("1-intro", login)
        login.findViewById<Button>(R.id.get_start_btn).performClick()
        waitFor("the school list") { texts(login.window.decorView).contains(school) }
        show("2-schools", login)
        val list = login.findViewById<RecyclerView>(R.id.rv_school)
        (0 until list.childCount).map { list.getChildAt(it).findViewById<RadioButton>(R.id.radio_school) }
            .first { it.text == school }.performClick()
        login.findViewById<Button>(R.id.next_btn).performClick()
        waitFor("the login page") { login.findViewById<Button>(R.id.login_btn) != null }
        login.findViewById<EditText>(R.id.user_email).setText(user)
        login.findViewById<EditText>(R.id.user_password).setText(password)
        show("3-login", login)
        login.findViewById<Button>(R.id.login_btn).performClick()
        waitFor("MainActivity") { shadowOf(login).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        waitFor("the dashboard") { main.findViewById<RecyclerView>(R.id.rv_dash)?.adapter?.itemCount ?: 0 > 1 }
        show("4-dashboard", main)
    }
}
