package com.rentatec.etlabschool

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.androidnetworking.AndroidNetworking
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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
}
