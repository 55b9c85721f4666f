/*
 * Holds fixed dashboard menu data as pairs of parallel lists, one pair per audience: the KGM
 * block, then class X and class XI, each split into student and parent. Each pair is a titles
 * array of literal English labels and a list of drawable resource IDs. Position i in one belongs
 * with position i in the other, so both must always be edited together. Nothing here computes or
 * filters; the lists are plain data built once, when the object is first accessed.
 */
package com.rentatec.etlabschool.utils.dashitems

import com.rentatec.etlabschool.R

/**
 * As a Kotlin object, every list here is a single instance shared across the process. The image
 * lists are mutable ArrayLists and array elements can be reassigned, so a change made through any
 * reference is seen by every later reader.
 */
object RimsDashboard {
    // ####KGM####
    val titleKGMStudent = arrayOf(
        "Time Table",
        "Attendance",
        "Weekly Activity",
        "Review Teachers",
        "Circular",
        "Remarks",
        "Complaints / Suggestions",
        "Leaves",
        "Video Lectures",
        "Subject",
        "Notice Board",
        "Fee",
        "Report Card"
    )

    /**
     * Thirteen icons matching the thirteen KGM titles one-for-one: index 2 pairs "Weekly Activity"
     * with R.drawable.weeklyactivity, and index 12 pairs "Report Card" with R.drawable.report.
     * Inserting, removing or reordering an entry here without the same change in titleKGMStudent
     * shifts every later label onto the wrong icon, and a length mismatch leaves an index with no
     * partner.
     */
    val imageKGMStudent = arrayListOf(
        R.drawable.timetable,
        R.drawable.attendance,
        R.drawable.weeklyactivity,
        R.drawable.review,
        R.drawable.circular,
        R.drawable.remarks,
        R.drawable.complaintsuggestion,
        R.drawable.leave,
        R.drawable.videolectures,
        R.drawable.subjects,
        R.drawable.noticeboard,
        R.drawable.fee,
        R.drawable.report
    )

    // ####CLASS X STUDENT####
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
        "Report Card"
    )
    /**
     * Eighteen icons for the eighteen class X student titles, in the same order. Some labels use
     * differently named drawables, such as "Subject" with R.drawable.subjects and "ClassTest
     * Marks" with R.drawable.testresult, so matching by name alone is not enough when editing.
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
        R.drawable.report
    )

    // ####CLASSXPARENT####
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
     * Twenty-two icons for the parent titles: the eighteen student entries plus four.
     * Complaintsuggestion and leave come right after subjects, and remarks and fee come right
     * before report. This moves the index of every later shared item, so noticeboard is 14 for
     * students but 16 here.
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
        "Report Card"
    )
    /**
     * Same eighteen entries in the same order as imageXStudent, but built as a separate ArrayList,
     * so a change to one of the two lists does not carry over to the other.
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
     * Identical in content and order to imageXParent (22 entries) and paired by index with
     * titleXIParent. The XI titles and icons must be kept in step independently of the class X
     * ones.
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
