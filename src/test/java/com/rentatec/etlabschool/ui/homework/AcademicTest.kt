/*
 * Base for the academic screen tests. logIn sets main, so it must run before any helper that reads
 * main. Rows are found by their visible text, and their buttons are tapped. Downloads are checked
 * through Robolectric's DownloadManager shadow plus a file written where the app looks for it.
 * Uploads answer the screen's picker with a temp file, and submission then reads what the server
 * stored.
 */
package com.rentatec.etlabschool.ui.homework

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** Opens academic screens from a user's dashboard tile and works their rows, downloads and uploads. */
@Config(qualifiers = "h3000dp")
abstract class AcademicTest : AppTest() {
    protected lateinit var main: MainActivity

    /** FileProvider keeps the first test's storage root in a static cache; each test has its own. */
    @Before
    fun forgetFileRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    protected fun logIn(user: String, school: String = "Riverside International School") {
        main = openDashboard(school, user, user + "123")
    }

    protected fun open(user: String, tile: String, shows: String, school: String = "Riverside International School") {
        logIn(user, school)
        main.openTile(tile)
        see(shows)
    }

    protected fun shows(vararg text: String) = assertTrue(main.shown().toString(), main.shown().containsAll(text.toList()))

    /** The texts of a filter spinner's entries. */
    protected fun filters(id: Int) = main.findViewById<Spinner>(id).let { sp ->
        (0 until sp.count).map { sp.adapter.getView(it, null, sp).findViewById<TextView>(R.id.fill_name).text.toString() }
    }

    protected fun see(text: String) = waitFor(text) { main.shown().contains(text) }

    /** The list row showing [text]. */
    protected fun row(text: String): View {
        // Searches depth-first in layout order, and the first TextView whose whole text matches
        // wins. A text shown twice therefore yields the earlier row.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // Fails if no view shows the text, for example when the row is not laid out. It then
        // climbs to the direct child of the RecyclerView, which is the row itself.
        var v = find(main.window.decorView)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    protected fun tap(row: View, id: Int) {
        row.findViewById<View>(id).performClick()
    }

    protected fun texts(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    protected fun grantStorage() = shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Taps [id] of [row] to download [file], then again once the file is on the device: it is opened. */
    protected fun downloadThenOpen(row: String, id: Int, dir: String, file: String) {
        grantStorage()
        tap(row(row), id)
        val dm = shadowOf(main.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The newest download request must point at the stub server's file URL for this name.
        assertEquals("${server.url}s0/files/$file", shadowOf(dm.getRequest(dm.requestCount - 1L)).uri.toString())
        @Suppress("DEPRECATION")
        File(Environment.getExternalStorageDirectory().absolutePath + dir + file).apply { parentFile!!.mkdirs(); writeText("x") }
        // Drains earlier started intents so the next check sees only what the second tap started.
        while (shadowOf(main).nextStartedActivity != null) Unit
        tap(row(row), id)
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
    }

    /** In the upload screen the app started: picks a small file, sends it, and returns to the list. */
    protected fun upload(screen: Class<out Activity>, id: String) {
        val intent = shadowOf(main).nextStartedActivity
        // The upload screen must be started for the expected item, whose id is passed as the "id"
        // extra.
        assertEquals(screen.name to id, intent.component!!.className to intent.getStringExtra("id"))
        val up = Robolectric.buildActivity(screen, intent).setup().get()
        up.findViewById<View>(R.id.upload_choose_btn).performClick()
        val file = File.createTempFile("answer", ".txt").apply { writeText("my answer") }
        // Answers the picker that the upload screen started with the temp file's URI, as a file
        // manager would.
        shadowOf(up).receiveResult(shadowOf(up).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        up.findViewById<View>(R.id.upload_btn).performClick()
        waitFor("the upload") { up.isFinishing }
        // Pauses and resumes the main activity as a return from the upload screen does. The
        // callers then wait for the row's new status.
        mainController.pause().resume()
    }

    /** anu's submission of item [id] held by the server, as "file: content". */
    protected fun submission(key: String, id: String): String? {
        // Looks up the test student's entry for this item under key. Returns null when there is
        // none.
        val s = server.data.array("academic", key).map { it.asJsonObject }
            .firstOrNull { it["_student"].asString == "1001" && it["id"].asString == id } ?: return null
        val name = s["file"].asString
        // Takes the last upload with that name, since a name can be uploaded more than once.
        // Without a match, only the name is returned.
        val up = server.data.array("academic", "uploads").map { it.asJsonObject }.lastOrNull { it["name"].asString == name }
        return name + (up?.let { ": " + String(java.util.Base64.getDecoder().decode(it["data"].asString)) } ?: "")
    }
}
