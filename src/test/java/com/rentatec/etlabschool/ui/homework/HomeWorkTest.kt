/*
 * Walks a student's homework screen with AcademicTest's helpers and checks what it shows against
 * the test server's data. Each test begins with open, given a user, a menu page and a title to
 * wait for, and then asserts on rows, the subject filter and the tabs. The tests cover listing and
 * filtering with a download, deleting a submission and uploading an answer, and the error shown
 * when a delete call returns an empty body.
 */
package com.rentatec.etlabschool.ui.homework

import android.view.View
import android.widget.Spinner
import com.androidnetworking.AndroidNetworking
import com.google.android.material.tabs.TabLayout
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.homework.upload.UploadHwActivity
import com.rentatec.etlabschool.ui.main.page
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class HomeWorkTest : AcademicTest() {

    @Test
    fun listsCurrentHomeworkWithSubjectsThenDownloadsAndOpensAnAttachment() {
        open("anu", "Homework", "Quadratic equations")
        shows("Mathematics", "Exercise 4.2, questions 1 to 10", "Carbon compounds", "Neat work")
        // "Letter writing" is on the second tab, so the first tab must not show it.
        assertFalse(main.shown().contains("Letter writing"))
        assertEquals(listOf("All", "Mathematics", "Science"), filters(R.id.spinner_homework_fill))
        // Selecting tab index 1 switches the list to the tab that holds "Letter writing".
        main.findViewById<TabLayout>(R.id.hw_tabs).getTabAt(1)!!.select()
        see("Letter writing")
        // Only a submitted homework of type "2" offers Delete.
        assertEquals(View.GONE, row("Letter writing").findViewById<View>(R.id.delete_homework).visibility)
        // Also on the row that showed the submitted one.
        main.findViewById<Spinner>(R.id.spinner_homework_fill).setSelection(2)
        // Position 2 is Science in the filter order checked above (All 0, Mathematics 1, Science
        // 2), so the English row must leave the list.
        waitFor("Science") { !main.shown().contains("Letter writing") }
        main.findViewById<Spinner>(R.id.spinner_homework_fill).setSelection(3)
        // Position 3 gives English: "Letter writing" comes back and the Science row "Carbon
        // compounds" goes away.
        waitFor("English") { !main.shown().contains("Carbon compounds") }
        assertEquals(View.GONE, row("Letter writing").findViewById<View>(R.id.delete_homework).visibility)
        // Position 0, All, brings back the full list before the download check.
        main.findViewById<Spinner>(R.id.spinner_homework_fill).setSelection(0)
        see("Quadratic equations")
        // Passes the row title, its download button, the expected folder and the file name to
        // downloadThenOpen.
        downloadThenOpen("Quadratic equations", R.id.hw_down_btn, "/etlab school/homeworks/", "quadratic.pdf")
    }

    @Test
    fun deletesASubmissionAndSubmitsAFile() {
        open("anu", "Homework", "Carbon compounds")
        // "Carbon compounds" starts out submitted, so its button reads "View Submission" and not
        // "Submit".
        assertEquals("View Submission", texts(row("Carbon compounds"), R.id.hw_up_btn))
        tap(row("Carbon compounds"), R.id.delete_homework)
        waitFor("the reload") { texts(row("Carbon compounds"), R.id.hw_up_btn) == "Submit" }
        // After the delete, the server holds no submission for homework "2".
        assertEquals(null, submission("hw_submissions", "2"))

        tap(row("Quadratic equations"), R.id.hw_up_btn)
        // Tapping Submit on the unsubmitted row starts UploadHwActivity, which upload drives for
        // homework "1".
        upload(UploadHwActivity::class.java, "1")
        assertTrue(Regex("1001_1_answer\\d*\\.txt: my answer").matches(submission("hw_submissions", "1")!!))
        waitFor("the submission") { texts(row("Quadratic equations"), R.id.hw_up_btn) == "View Submission" }
    }

    @Test
    fun anEmptyAnswerToADeleteShowsAnError() {
        // Re-initialises AndroidNetworking with a client whose interceptor empties the body of
        // /deletehomework responses only and lets every other call through unchanged. It is set
        // before open so every request in the test goes through it.
        AndroidNetworking.initialize(RuntimeEnvironment.getApplication(), server.okHttpClient().newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request()).let { if (chain.request().url().encodedPath().endsWith("/deletehomework")) it.newBuilder().body(ResponseBody.create(null, "")).build() else it }
        }.build())
        open("anu", "Homework", "Carbon compounds")
        tap(row("Carbon compounds"), R.id.delete_homework)
        see("Server Error!!!")
        // The failure path must also hide the page's progress bar again.
        assertEquals(View.GONE, main.page!!.requireView().findViewById<View>(R.id.progress_bar).visibility)
    }
}
