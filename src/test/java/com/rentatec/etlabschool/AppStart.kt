package com.rentatec.etlabschool

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import android.widget.EditText
import com.rentatec.etlabschool.ui.login.LoginActivity
import org.junit.Test
import org.robolectric.Robolectric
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
        openLoginPage(login, school) { show("2-schools", login) }
        login.findViewById<EditText>(R.id.user_email).setText(user)
        login.findViewById<EditText>(R.id.user_password).setText(password)
        show("3-login", login)
        login.findViewById<Button>(R.id.login_btn).performClick()
        show("4-dashboard", mainAfter(login))
    }
}
