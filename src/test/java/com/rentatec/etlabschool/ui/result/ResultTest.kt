/*
 * Checks a student's results: the batch and term shown by default, then the final mark after
 * switching batch, then the message for a term whose result is not yet published.
 */
package com.rentatec.etlabschool.ui.result

import android.widget.Spinner
import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.homework.AcademicTest
import org.junit.Test

class ResultTest : AcademicTest() {

    @Test
    fun showsTheResultOfTheChosenBatchAndTerm() {
        open("anu", "Results", "Final : 88  (Grade A2)")
        shows("2024-25 X A", "Term 1", "Mathematics", "Unit Test : 46  (Grade A1)", "Term 1 : 88", "Science")
        // Position 1 is another batch, with a different final mark and grade.
        main.findViewById<Spinner>(R.id.spinner_batch).setSelection(1)
        see("Final : 77  (Grade B1)")
        main.findViewById<Spinner>(R.id.spinner_term).setSelection(1)
        see("Result not published yet")
    }
}
