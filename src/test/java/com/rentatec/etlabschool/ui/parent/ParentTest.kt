package com.rentatec.etlabschool.ui.parent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.login.LoginActivity
import com.rentatec.etlabschool.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PayuGateway

/** Fee and bus screens as a parent walks them: taps, the fragment on top, and payments started for a result. */
@Config(qualifiers = "h1000dp")
abstract class ParentTest : AppTest() {
    @After
    fun gatewayUnpaid() {
        PayuGateway.testAnswer = PayuGateway.UNPAID
    }

    private lateinit var mainCtl: ActivityController<MainActivity>

    /** As AppTest.openDashboard, keeping MainActivity's controller so a payment screen can cover it. */
    protected fun dashboard(school: String, user: String, password: String): MainActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        openLoginPage(login, school)
        logIn(login, user, password)
        waitFor("MainActivity to start") { shadowOf(login).peekNextStartedActivity() != null }
        mainCtl = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
        waitFor("the dashboard") { mainCtl.get().findViewById<RecyclerView>(R.id.rv_dash)?.adapter?.itemCount ?: 0 > 1 }
        return mainCtl.get()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected val MainActivity.top get() = supportFragmentManager.findFragmentById(R.id.main_container)!!

    protected fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** Taps the first view under [root] that shows [text] (or its parent card). */
    protected fun tapText(root: View, text: String, parent: Int = 0) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v = find(root)!!
        repeat(parent) { v = v.parent as View }
        v.performClick()
        idle()
    }

    protected fun MainActivity.waitShown(text: String) = waitFor(text) { shown().any { text in it } }

    /** Runs the payment activity MainActivity started for a result ([cls]) while it covers MainActivity, then hands its result back. */
    protected fun MainActivity.pay(cls: Class<out Activity>, reloaded: String, answer: String = PayuGateway.UNPAID): Intent {
        val started = shadowOf(this).nextStartedActivityForResult
        // The system hands the started activity a parcelled copy of the intent.
        val sent = Parcel.obtain().run { started.intent.writeToParcel(this, 0); setDataPosition(0); Intent.CREATOR.createFromParcel(this) }
        assertEquals(cls.name, started.intent.component!!.className)
        PayuGateway.testAnswer = answer
        mainCtl.pause().stop()
        val payment = Robolectric.buildActivity(cls, sent).setup().get()
        waitFor("the payment to finish") { payment.isFinishing }
        val before = top
        mainCtl.restart()
        shadowOf(this).receiveResult(started.intent, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        mainCtl.resume()
        waitFor("the list to reload") { top !== before && shown().any { reloaded in it } }
        return sent
    }
}
