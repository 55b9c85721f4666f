/*
 * Tests three dialogs. One teacher review is submitted and its record on the stub server is
 * checked field by field. Then the complaint, review and change-password dialogs each get one
 * blank field at a time, and each must show its own message. At the end, the password is unchanged
 * and no complaint or review was stored.
 */
package com.rentatec.etlabschool.ui.reviewteacher

import android.widget.RatingBar
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import com.rentatec.etlabschool.AppTest
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.data.model.rating.Teacher
import com.rentatec.etlabschool.ui.changepwd.ChangePwdDialog
import com.rentatec.etlabschool.ui.main.dialog
import com.rentatec.etlabschool.ui.main.fillAndTap
import com.rentatec.etlabschool.ui.main.openProfileItem
import com.rentatec.etlabschool.ui.parent.complaints.ComplaintDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ReviewTeacherDialogTest : AppTest() {

    /**
     * Waits until the dialog's own window, not the activity behind it, shows the given message.
     */
    private fun DialogFragment.says(message: String) = waitFor(message) { texts(dialog!!.window!!.decorView).contains(message) }

    @Test
    fun reviewsATeacherOfTheStudentsClass() {
        val main = openDashboard("Riverside International School", "anu", "anu123")
        main.openTile("Review Teachers")
        val dialog = main.dialog<ReviewTeacherDialog>()
        val spinner = dialog.requireView().findViewById<Spinner>(R.id.spinner_teacher)
        // The spinner fills once the server's teacher list arrives.
        waitFor("the teachers") { spinner.count == 3 }
        // The spinner's items are Teacher objects, listed in the server's order.
        assertEquals(listOf("Susan George", "Joseph Varghese", "Rekha Menon"), (0 until 3).map { (spinner.getItemAtPosition(it) as Teacher).teacher })
        spinner.setSelection(1)
        dialog.requireView().findViewById<RatingBar>(R.id.rating_bar).rating = 4f
        fillAndTap(dialog.requireView(), R.id.submit_btn, R.id.teach_review to "Explains clearly")
        // The dialog is removed once the submission has been answered.
        waitFor("the answer") { !dialog.isAdded }
        assertEquals("Review submitted", ShadowToast.getTextOfLatestToast())
        val review = server.data.array("quizmsg", "reviews").single().asJsonObject
        // Spinner position 1 is sent as teacher id "12", and the 4-star rating is stored as "8".
        assertEquals(listOf("1001", "12", "Explains clearly", "8"), listOf("_student", "teacher_id", "review", "rating").map { review[it].asString })
    }

    @Test
    fun dialogsRefuseEmptyFields() {
        val main = openDashboard("Riverside International School", "ravi", "ravi123")
        main.openTile("Complaints / Suggestions")
        val complaint = main.dialog<ComplaintDialog>()
        // A blank subject is refused even when the text is filled.
        fillAndTap(complaint.requireView(), R.id.complaint_submit_btn, R.id.complaint_text to "Late bus")
        complaint.says("Subject cannot be blank.")
        fillAndTap(complaint.requireView(), R.id.complaint_submit_btn, R.id.complaint_subject to "Bus", R.id.complaint_text to "")
        complaint.says("Complaint / Suggestion cannot be blank.")
        complaint.dismiss()

        main.openTile("Review Teachers")
        val review = main.dialog<ReviewTeacherDialog>()
        review.requireView().findViewById<RatingBar>(R.id.rating_bar).rating = 3f
        fillAndTap(review.requireView(), R.id.submit_btn)
        review.says("Review cannot be blank.")
        // A rating of 0 counts as blank.
        review.requireView().findViewById<RatingBar>(R.id.rating_bar).rating = 0f
        fillAndTap(review.requireView(), R.id.submit_btn, R.id.teach_review to "Good")
        review.says("Rating cannot be blank.")
        review.dismiss()

        main.openProfileItem(R.id.change_pwd)
        val pwd = main.dialog<ChangePwdDialog>()
        fillAndTap(pwd.requireView(), R.id.change_pwd_btn, R.id.new_pwd to "x")
        pwd.says("Current password cannot be blank.")
        fillAndTap(pwd.requireView(), R.id.change_pwd_btn, R.id.old_pwd to "ravi123", R.id.new_pwd to "")
        pwd.says("New password cannot be blank.")

        // The refused change leaves the stored password as it was.
        assertEquals("ravi123", server.data.user(0, "ravi")!!["password"].asString)
        // Nothing from the refused forms reaches the server.
        assertTrue(listOf("complaints", "reviews").all { server.data.array("quizmsg", it).size() == 0 })
    }
}
