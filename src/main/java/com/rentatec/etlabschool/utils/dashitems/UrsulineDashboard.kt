/*
 * Defines parallel title and icon lists like those in RimsDashboard, for another set of menus: a
 * KGM block plus class X and XI lists for students and parents. Each array of literal labels lines
 * up by position with a list of drawable resource IDs, so entry i of one names the icon for entry
 * i of the other. Compared with RimsDashboard, the student menus here add "Quiz/Exam"
 * (R.drawable.quiz) and "Fee", while the parent lists hold the same 22 entries. The KGM menu is a
 * shorter, different set.
 */
package com.rentatec.etlabschool.utils.dashitems

import com.rentatec.etlabschool.R

/**
 * A process-wide singleton initialized on first access. Its image lists are mutable ArrayLists
 * shared by every caller, so edits made at runtime affect every screen that reads them.
 */
object UrsulineDashboard {
    // ####KGM####
    val titleKGMStudent = arrayOf(
        "Weekly Activity",
        "Review Teachers",
        "Circular",
        "Remarks",
        "Complaints / Suggestions",
        "Leaves",
        "Video Lectures",
        "Fee",
        "Quiz/Exam",
        "Report Card"
    )

    /**
     * Ten icons, one per KGM title. This menu has no timetable, attendance, subjects or
     * noticeboard entry, so it starts at weeklyactivity. Index 0 is "Weekly Activity", index 8 is
     * "Quiz/Exam" with R.drawable.quiz, and index 9 is "Report Card" with R.drawable.report.
     */
    val imageKGMStudent = arrayListOf(
        R.drawable.weeklyactivity,
        R.drawable.review,
        R.drawable.circular,
        R.drawable.remarks,
        R.drawable.complaintsuggestion,
        R.drawable.leave,
        R.drawable.videolectures,
        R.drawable.fee,
        R.drawable.quiz,
        R.drawable.report
    )

    // ####CLASSXSTUDENT####
    val titleXStudent = arrayOf(
        "Time Table",
        "Attendance",
        "Homework",
        "Assignments",
        "Results",
        "Review Teachers",
        "Study Materials",
        "Exam Schedule",
        "Question Bank",
        "Circular",
        "Homework Timetable",
        "Weekly Test Schedule",
        "Video Lectures",
        "Subject",
        "Notice Board",
        "ClassTest",
        "ClassTest Marks",
        "Fee",
        "Quiz/Exam",
        "Report Card"
    )
    /**
     * Twenty icons matching the twenty titles. Fee and quiz sit between testresult and report at
     * indices 17 and 18, so report moves to 19. Any insertion or removal must be mirrored at the
     * same index in titleXStudent, or every later label gets the wrong icon.
     */
    val imageXStudent = arrayListOf(
        R.drawable.timetable,
        R.drawable.attendance,
        R.drawable.homeworks,
        R.drawable.assignment,
        R.drawable.result,
        R.drawable.review,
        R.drawable.materials,
        R.drawable.examschedule,
        R.drawable.question,
        R.drawable.circular,
        R.drawable.homeworktimetable,
        R.drawable.weeklytestschedule,
        R.drawable.videolectures,
        R.drawable.subjects,
        R.drawable.noticeboard,
        R.drawable.classtest,
        R.drawable.testresult,
        R.drawable.fee,
        R.drawable.quiz,
        R.drawable.report
    )

    // #### XPARENT ####
    val titleXParent = arrayOf(
        "Time Table",
        "Attendance",
        "Homework",
        "Assignments",
        "Results",
        "Review Teachers",
        "Study Materials",
        "Exam Schedule",
        "Question Bank",
        "Circular",
        "Homework Timetable",
        "Weekly Test Schedule",
        "Video Lectures",
        "Subject",
        "Complaints / Suggestions",
        "Leaves",
        "Notice Board",
        "ClassTest",
        "ClassTest Marks",
        "Remarks",
        "Fee",
        "Report Card"
    )

    /**
     * Twenty-two icons for the parent titles, with no quiz entry. The parent-only items
     * complaintsuggestion and leave follow subjects, and remarks and fee follow testresult. As a
     * result, fee sits at index 20 here but at 17 in imageXStudent, so indices cannot be copied
     * between the two lists.
     */
    val imageXParent = arrayListOf(
        R.drawable.timetable,
        R.drawable.attendance,
        R.drawable.homeworks,
        R.drawable.assignment,
        R.drawable.result,
        R.drawable.review,
        R.drawable.materials,
        R.drawable.examschedule,
        R.drawable.question,
        R.drawable.circular,
        R.drawable.homeworktimetable,
        R.drawable.weeklytestschedule,
        R.drawable.videolectures,
        R.drawable.subjects,
        R.drawable.complaintsuggestion,
        R.drawable.leave,
        R.drawable.noticeboard,
        R.drawable.classtest,
        R.drawable.testresult,
        R.drawable.remarks,
        R.drawable.fee,
        R.drawable.report
    )

    // ################ XI ################
    // ####CLASSXISTUDENT####
    val titleXIStudent = arrayOf(
        "Time Table",
        "Attendance",
        "Homework",
        "Assignments",
        "Results",
        "Review Teachers",
        "Study Materials",
        "Exam Schedule",
        "Question Bank",
        "Circular",
        "Homework Timetable",
        "Weekly Test Schedule",
        "Video Lectures",
        "Subject",
        "Notice Board",
        "ClassTest",
        "ClassTest Marks",
        "Fee",
        "Quiz/Exam",
        "Report Card"
    )
    /**
     * Same twenty entries and order as imageXStudent, kept as a separate list instance and paired
     * by position with titleXIStudent.
     */
    val imageXIStudent = arrayListOf(
        R.drawable.timetable,
        R.drawable.attendance,
        R.drawable.homeworks,
        R.drawable.assignment,
        R.drawable.result,
        R.drawable.review,
        R.drawable.materials,
        R.drawable.examschedule,
        R.drawable.question,
        R.drawable.circular,
        R.drawable.homeworktimetable,
        R.drawable.weeklytestschedule,
        R.drawable.videolectures,
        R.drawable.subjects,
        R.drawable.noticeboard,
        R.drawable.classtest,
        R.drawable.testresult,
        R.drawable.fee,
        R.drawable.quiz,
        R.drawable.report
    )

    // ####CLASSXIPARENT####
    val titleXIParent = arrayOf(
        "Time Table",
        "Attendance",
        "Homework",
        "Assignments",
        "Results",
        "Review Teachers",
        "Study Materials",
        "Exam Schedule",
        "Question Bank",
        "Circular",
        "Homework Timetable",
        "Weekly Test Schedule",
        "Video Lectures",
        "Subject",
        "Complaints / Suggestions",
        "Leaves",
        "Notice Board",
        "ClassTest",
        "ClassTest Marks",
        "Remarks",
        "Fee",
        "Report Card"
    )
    /**
     * Same twenty-two entries and order as imageXParent, held as its own list and paired by
     * position with titleXIParent. The last index, 21, pairs "Report Card" with R.drawable.report.
     */
    val imageXIParent = arrayListOf(
        R.drawable.timetable,
        R.drawable.attendance,
        R.drawable.homeworks,
        R.drawable.assignment,
        R.drawable.result,
        R.drawable.review,
        R.drawable.materials,
        R.drawable.examschedule,
        R.drawable.question,
        R.drawable.circular,
        R.drawable.homeworktimetable,
        R.drawable.weeklytestschedule,
        R.drawable.videolectures,
        R.drawable.subjects,
        R.drawable.complaintsuggestion,
        R.drawable.leave,
        R.drawable.noticeboard,
        R.drawable.classtest,
        R.drawable.testresult,
        R.drawable.remarks,
        R.drawable.fee,
        R.drawable.report
    )
}
