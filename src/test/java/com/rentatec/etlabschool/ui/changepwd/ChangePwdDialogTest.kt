/*
 * Changes the password through the profile dialog and proves the change at the next login. A wrong
 * current password leaves the dialog open and shows the server's refusal. The right one closes the
 * dialog, and the stub server stores the new password. After logging out, the old password is
 * refused and the new one opens the dashboard.
 */
package com.rentatec.etlabschool.ui.changepwd

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.login.LoginActivity
import com.rentatec.etlabschool.ui.main.dialog
import com.rentatec.etlabschool.ui.main.fillAndTap
import com.rentatec.etlabschool.ui.main.openProfileItem
import com.rentatec.etlabschool.ui.main.started
import com.rentatec.etlabschool.ui.main.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowAlertDialog

class ChangePwdDialogTest : AppTest() {

    @Test
    fun changedPasswordReplacesTheOldOneAtLogin() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.openProfileItem(R.id.change_pwd)
        val dialog = main.dialog<ChangePwdDialog>()
        // The second call below sets only the old password. It relies on the new-password field
        // still holding the text typed here.
        fillAndTap(dialog.requireView(), R.id.change_pwd_btn, R.id.old_pwd to "anu12", R.id.new_pwd to "anu456")
        waitFor("the refusal") { texts(dialog.dialog!!.window!!.decorView).contains("Current password is incorrect") }
        fillAndTap(dialog.requireView(), R.id.change_pwd_btn, R.id.old_pwd to "anu123")
        waitFor("the change") { !dialog.isAdded }
        assertEquals("anu456", server.data.user(0, "anu")!!["password"].asString)

        // The profile page is still shown: Logout is tapped there (choosing the profile tab again would bring
        // the dashboard back for a moment, and its late answer would reach a dashboard already left).
        main.tap(R.id.logout_btn)
        // Confirms the logout question. The question is taken as the latest AlertDialog that
        // Robolectric recorded.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        var intent: Intent? = null
        // Robolectric records started intents but does not launch them. The login activity is
        // therefore built by hand from the recorded intent.
        waitFor("the login screen") { main.started(LoginActivity::class.java.name)?.also { intent = it } != null }
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        openLoginPage(login, "Riverside International School")
        logIn(login, "anu", "anu123")
        waitFor("the error") { texts(login.window.decorView).contains("Invalid username or password") }
        logIn(login, "anu", "anu456")
        assertEquals("Anu Mathew", mainAfter(login).findViewById<TextView>(R.id.dash_user_name).text)
    }
}
