/*
 * Checks two dashboard flows against the server's request log: logout, and push token
 * registration. Each test collects log lines such as "POST /s0/api/user/logout -> 200" into a
 * list, adding under a lock on that list, and then counts or looks up lines by path.
 */
package com.rentatec.etlabschool.ui.main

import android.app.AlertDialog
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.preference.SharedPrefManager
import com.rentatec.etlabschool.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog

class MainActivityTest : AppTest() {

    @Test
    fun logoutConfirmsCallsTheServerClearsPreferencesAndShowsLogin() {
        val calls = ArrayList<String>()
        // Each request the server answers arrives here as one log line.
        server.log = { synchronized(calls) { calls.add(it) } }
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.openProfileItem(R.id.logout_btn)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // Only the positive button confirms the logout; the dialog must be showing before it is
        // tapped.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // started skips other intents until one names LoginActivity.
        waitFor("the login screen") { main.started(LoginActivity::class.java.name) != null }
        assertTrue(main.isFinishing)
        // Logout leaves the stored token as an empty string.
        assertEquals("", get(SharedPrefManager::class.java).token)
        assertTrue(calls.contains("POST /s0/api/user/logout -> 200"))
    }

    @Test
    fun pushTokenIsSentOnceAndNotAgainAfterTheServerRecordedIt() {
        val calls = ArrayList<String>()
        server.log = { synchronized(calls) { calls.add(it) } }
        openDashboard("Riverside International School", "anu", "anu123")
        val anu = server.data.user(0, "anu")!!
        // The server stores registered tokens under push_tokens on the user's object, so the wait
        // ends once it has recorded one.
        waitFor("the token") { anu.has("push_tokens") }
        assertTrue(get(SharedPrefManager::class.java).pushServerStatus)
        // A second MainActivity loads the dashboard again; with pushServerStatus already true, it
        // must not register the token again.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor("the dashboard") { calls.count { "/dashboard" in it } == 2 }
        assertEquals(1, calls.count { "/pushregister" in it })
        // The server ends up holding exactly one token for the user.
        assertEquals(1, anu.getAsJsonArray("push_tokens").size())
    }
}
