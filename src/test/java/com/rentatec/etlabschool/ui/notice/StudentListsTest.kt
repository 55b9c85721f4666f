/*
 * Opens each of the student's read-only list pages as "anu" and checks the texts they show. The
 * exam schedule test also taps a row and checks that the subjects fragment replaces the list.
 */
package com.rentatec.etlabschool.ui.notice

import com.rentatec.etlabschool.R
import com.rentatec.etlabschool.ui.examschedule.subjects.ExamSubjectsFragment
import com.rentatec.etlabschool.ui.homework.AcademicTest
import org.junit.Assert.assertTrue
import org.junit.Test

class StudentListsTest : AcademicTest() {

    @Test
    fun attendance() {
        open("anu", "Attendance", "Attendance : 93.5 %")
        // Each month row shows working days, present and absent counts and a percentage.
        shows("June", "Working Days : 22", "Present : 21", "Absent : 2", "Percentage : 91.7 %")
    }

    @Test
    fun subjects() {
        open("anu", "Subject", "Mathematics")
        shows("041", "Teacher : Hari Prasad", "Science")
    }

    @Test
    fun noticeBoard() {
        open("anu", "Notice Board", "PTA meeting")
        shows("Date : 12-07-2024", "Saturday at 10 AM in the auditorium")
    }

    @Test
    fun examScheduleOpensItsExams() {
        open("anu", "Exam Schedule", "First Term Examination")
        shows("Status : Upcoming", "Unit Test 1")
        // Tapping an exam row opens that exam's subjects.
        row("First Term Examination").performClick()
        see("Date : 18-09-2030")
        // The subjects screen sits on top of main_container after the tap.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.main_container) is ExamSubjectsFragment)
        shows("English", "Time : 10:00 AM", "Chapters 1 to 5")
    }
}
