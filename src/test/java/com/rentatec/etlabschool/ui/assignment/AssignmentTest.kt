/*
 * Drives the assignments screen against the stub server through AcademicTest's helpers. It covers
 * the listing, the subject filter entries, downloading then opening a file, deleting a submission
 * and uploading a new answer.
 */
package com.rentatec.etlabschool.ui.assignment

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.assignment.upload.UploadActivity
import com.rentatec.etlabschool.ui.homework.AcademicTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AssignmentTest : AcademicTest() {

    @Test
    fun listsAssignmentsWithSubjectsThenDownloadsAndOpensOne() {
        open("anu", "Assignments", "Topic : Map of Indian rivers")
        shows("Social Science", "20-07-2024", "PENDING", "Topic : Statistics project", "SUBMITTED")
        assertEquals(listOf("All", "Social Science", "Mathematics"), filters(R.id.spinner_assignment_fill))
        downloadThenOpen("Topic : Map of Indian rivers", R.id.as_down_btn, "/etlab school/assignments/", "rivers.pdf")
    }

    @Test
    fun deletesASubmissionAndSubmitsAFile() {
        open("anu", "Assignments", "Topic : Statistics project")
        tap(row("Topic : Statistics project"), R.id.delete_assignment)
        // The row goes back to pending only after the list is reloaded from the server. The server
        // no longer holds that submission.
        waitFor("the reload") { texts(row("Topic : Statistics project"), R.id.assi_status) == "PENDING" }
        assertEquals(null, submission("as_submissions", "2"))

        tap(row("Topic : Map of Indian rivers"), R.id.as_up_btn)
        upload(UploadActivity::class.java, "1")
        // The stored name is prefixed with the student and item ids. The digits before the
        // extension vary because the temp file's name contains them.
        assertTrue(Regex("1001_1_answer\\d*\\.txt: my answer").matches(submission("as_submissions", "1")!!))
        waitFor("the submission") { texts(row("Topic : Map of Indian rivers"), R.id.assi_status) == "SUBMITTED" }
    }
}
