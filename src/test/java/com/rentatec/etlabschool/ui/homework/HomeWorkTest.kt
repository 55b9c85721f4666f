package com.rentatec.etlabschool.ui.homework

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.homework.upload.UploadHwActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeWorkTest : AcademicTest() {

    @Test
    fun listsCurrentHomeworkWithSubjectsThenDownloadsAndOpensAnAttachment() {
        open("anu", "Homework", "Quadratic equations")
        shows("Mathematics", "Exercise 4.2, questions 1 to 10", "Carbon compounds", "Neat work")
        assertFalse(main.shown().contains("Letter writing"))
        assertEquals(listOf("All", "Mathematics", "Science"), filters(R.id.spinner_homework_fill))
        downloadThenOpen("Quadratic equations", R.id.hw_down_btn, "/etlab school/homeworks/", "quadratic.pdf")
    }

    @Test
    fun deletesASubmissionAndSubmitsAFile() {
        open("anu", "Homework", "Carbon compounds")
        assertEquals("View Submission", texts(row("Carbon compounds"), R.id.hw_up_btn))
        tap(row("Carbon compounds"), R.id.delete_homework)
        waitFor("the reload") { texts(row("Carbon compounds"), R.id.hw_up_btn) == "Submit" }
        assertEquals(null, submission("hw_submissions", "2"))

        tap(row("Quadratic equations"), R.id.hw_up_btn)
        upload(UploadHwActivity::class.java, "1")
        assertTrue(Regex("1001_1_answer\\d*\\.txt: my answer").matches(submission("hw_submissions", "1")!!))
        waitFor("the submission") { texts(row("Quadratic equations"), R.id.hw_up_btn) == "View Submission" }
    }
}
