/*
 * Sends a complaint as parent "ravi" through the ComplaintDialog opened from the dashboard tile.
 * The test checks the dialog's dismissal, the toast, and the single record the server stores for
 * the student.
 */
package com.rentatec.etlabschool.ui.parent.complaints

import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.main.dialog
import com.rentatec.etlabschool.ui.main.fillAndTap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ComplaintDialogTest : AppTest() {

    @Test
    fun sendsAComplaintForTheStudent() {
        val main = openDashboard("Riverside International School", "ravi", "ravi123")
        main.openTile("Complaints / Suggestions")
        val dialog = main.dialog<ComplaintDialog>()
        // Fills subject and text in the dialog's own view, then taps its submit button.
        fillAndTap(dialog.requireView(), R.id.complaint_submit_btn, R.id.complaint_subject to "School bus", R.id.complaint_text to "The bus came late all week.")
        // The dialog removes itself once the server has answered.
        waitFor("the answer") { !dialog.isAdded }
        assertEquals("Complaint / suggestion sent", ShadowToast.getTextOfLatestToast())
        val sent = server.data.array("quizmsg", "complaints").single().asJsonObject
        // The stored fields must name student 1002 with the subject and text as typed.
        assertEquals(listOf("1002", "School bus", "The bus came late all week."), listOf("_student", "subject", "complaint").map { sent[it].asString })
    }
}
