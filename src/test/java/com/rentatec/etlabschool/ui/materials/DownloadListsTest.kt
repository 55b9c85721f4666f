/*
 * Opens each download list page as student "anu", checks its rows and, where the page has one, the
 * subject filter's order, then downloads and opens the first row's file. Every test passes the
 * page's download button id, the expected folder and the file name to downloadThenOpen. Circulars
 * and report cards have no filter check.
 */
package com.rentatec.etlabschool.ui.materials

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.homework.AcademicTest
import org.junit.Assert.assertEquals
import org.junit.Test

class DownloadListsTest : AcademicTest() {

    @Test
    fun studyMaterials() {
        open("anu", "Study Materials", "Periodic table notes")
        shows("Groups and periods", "Trigonometry formulae")
        // The filter starts with All, followed by the subjects in the order expected here.
        assertEquals(listOf("All", "Science", "Mathematics"), filters(R.id.spinner_material_fill))
        downloadThenOpen("Periodic table notes", R.id.material_dwn_btn, "/etlab school/study materials/", "periodic.pdf")
    }

    @Test
    fun questionBank() {
        open("anu", "Question Bank", "Board exam 2023")
        shows("Mathematics standard", "Board exam 2023 English")
        assertEquals(listOf("All", "Mathematics", "English"), filters(R.id.spinner_question_fill))
        downloadThenOpen("Board exam 2023", R.id.material_dwn_btn, "/etlab school/question bank/", "maths2023.pdf")
    }

    @Test
    fun circulars() {
        open("anu", "Circular", "Onam holidays")
        shows("Date : 05-09-2024", "Sports day")
        downloadThenOpen("Onam holidays", R.id.circular_dwn_btn, "/etlab school/circulars/", "onam.pdf")
    }

    @Test
    fun reportCards() {
        open("anu", "Report Card", "Term 1 report card 2024-25")
        // The report card page is only checked through its download.
        downloadThenOpen("Term 1 report card 2024-25", R.id.report_dwn_btn, "/etlab school/report card/", "term1report.pdf")
    }
}
