package com.rentatec.etlabschool.ui.parent

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.MainActivity
import com.rentatec.etlabschool.ui.main.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PayuGateway
import java.util.concurrent.atomic.AtomicInteger

/** Fee and bus screens as a parent walks them: taps, the fragment on top, and payments started for a result. */
@Config(qualifiers = "h1000dp")
abstract class ParentTest : AppTest() {
    @After
    fun gatewayUnpaid() {
        PayuGateway.testAnswer = PayuGateway.UNPAID
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected val MainActivity.top get() = supportFragmentManager.findFragmentById(R.id.main_container)!!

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

    /** Opens the academic fee list and waits for both loads: the current batch, then the batch the picker reports. */
    protected fun MainActivity.openFeeList(last: String) {
        val loads = AtomicInteger()
        server.log = { if ("/getfee" in it) loads.incrementAndGet() }
        tap(R.id.academic_pay_btn)
        waitFor("the batch reload") { loads.get() == 2 && !findViewById<View>(R.id.progress_bar).isShown && last in shown() }
    }

    /** Runs the payment activity MainActivity started for a result ([cls]) while it covers MainActivity, then hands its result back. */
    protected fun MainActivity.pay(cls: Class<out Activity>, reloaded: String, answer: String = PayuGateway.UNPAID): Intent {
        val started = shadowOf(this).nextStartedActivityForResult
        // The system hands the started activity a parcelled copy of the intent.
        val sent = Parcel.obtain().run { started.intent.writeToParcel(this, 0); setDataPosition(0); Intent.CREATOR.createFromParcel(this) }
        assertEquals(cls.name, started.intent.component!!.className)
        PayuGateway.testAnswer = answer
        mainController.pause().stop()
        val payment = Robolectric.buildActivity(cls, sent).setup().get()
        waitFor("the payment to finish") { payment.isFinishing }
        val before = top
        mainController.restart()
        shadowOf(this).receiveResult(started.intent, shadowOf(payment).resultCode, shadowOf(payment).resultIntent)
        mainController.resume()
        waitFor("the list to reload") { top !== before && shown().any { reloaded in it } }
        return sent
    }
}
