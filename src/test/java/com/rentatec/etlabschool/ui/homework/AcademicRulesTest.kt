/*
 * Checks rules shared by the academic screens: a server error appears when the refresh token is
 * wrong, and an empty list shows its placeholder row. It also checks that the question bank's
 * subject filter narrows and restores the list, including after the page's view is remade.
 */
package com.rentatec.etlabschool.ui.homework

import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.rentatec.etlabschool.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class AcademicRulesTest : AcademicTest() {

    @Test
    fun aWrongTokenShowsTheServersError() {
        logIn("anu")
        // Changed after the dashboard has loaded, so only requests made from here on carry it.
        main.preference.setRefreshToken("expired")
        main.openTile("Homework")
        see("Session expired, please log in again")
    }

    @Test
    fun anEmptyListShowsTheEmptyRow() {
        open("kiran", "Homework", "No data available", "Hillview Public School")
    }

    @Test
    fun theSubjectFilterNarrowsTheList() {
        open("anu", "Question Bank", "Board exam 2023 English")
        main.findViewById<Spinner>(R.id.spinner_question_fill).setSelection(2)
        waitFor("the filter") { !main.shown().contains("Board exam 2023") }
        shows("Board exam 2023 English")
        main.findViewById<Spinner>(R.id.spinner_question_fill).setSelection(0)
        see("Board exam 2023")
        assertFalse(main.shown().contains("No data available"))
        // A view made again lists each question once.
        main.remakePage()
        main.findViewById<Spinner>(R.id.spinner_question_fill).setSelection(2)
        waitFor("the filter again") { !main.shown().contains("Board exam 2023") }
        // Exactly one item: the remade view must not have added the questions a second time.
        assertEquals(1, main.findViewById<RecyclerView>(R.id.rv_question).adapter!!.itemCount)
    }
}
