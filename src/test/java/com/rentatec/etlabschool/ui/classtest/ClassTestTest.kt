/*
 * Drives the class test screens against the stub server. It covers the list with each test's
 * questions, downloading then opening a paper, deleting a submission, uploading an answer, and the
 * separate marks tile.
 */
package com.rentatec.etlabschool.ui.classtest

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.classtest.upload.UploadClassTestActivity
import com.rentatec.etlabschool.ui.homework.AcademicTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ClassTestTest : AcademicTest() {

    @Test
    fun listsTestsWithTheirQuestionsAndOpensThePaper() {
        open("anu", "ClassTest", "Light: reflection")
        shows("Science", "Date : 15-07-2024", "State the laws of reflection", "(2)", "Polynomials", "Find the zeroes of x2 - 5x + 6")
        downloadThenOpen("Light: reflection", R.id.ct_down_btn, "/etlab school/class test/", "light.pdf")
    }

    @Test
    fun submitsAnAnswerAndDeletesASubmission() {
        open("anu", "ClassTest", "Polynomials")
        tap(row("Polynomials"), R.id.delete_class_test)
        waitFor("the reload") { texts(row("Polynomials"), R.id.ct_status) == "PENDING" }
        // Null means the server no longer holds this submission for the test student.
        assertEquals(null, submission("ct_submissions", "2"))

        tap(row("Light: reflection"), R.id.ct_up_btn)
        upload(UploadClassTestActivity::class.java, "1")
        // The stored file name joins the student and item ids with the temp file's name, whose
        // digits vary.
        assertTrue(Regex("1001_1_answer\\d*\\.txt: my answer").matches(submission("ct_submissions", "1")!!))
        waitFor("the submission") { texts(row("Light: reflection"), R.id.ct_status) == "SUBMITTED" }
    }

    @Test
    fun showsMarks() {
        open("anu", "ClassTest Marks", "Acids and bases")
        shows("Chemistry", "Mark : 18 / 20", "Date : 08-07-2024")
    }
}
