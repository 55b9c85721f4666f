/*
 * Holds the same per-audience title and drawable pairs as CommonDashboard, with a Fee entry added
 * just before Report Card for KGM students and for X and XI parents. The X and XI student lists
 * have no Fee entry and match CommonDashboard's exactly. As there, each title array and its image
 * list must keep the same length and order, because index i of one matches index i of the other.
 */
package com.rentatec.etlabschool.utils.dashitems

import com.rentatec.etlabschool.R

object PaymentDashboard {

    /**
     * 13 titles: CommonDashboard's 12 KGM titles with Fee inserted at index 11, which pushes
     * Report Card to index 12.
     */
    val titleKGMStudent: Array<String> = arrayOf(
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
     * 13 ids; R.drawable.fee sits at index 11 next to the Fee title, and R.drawable.report is at
     * 12.
     */
    val imageKGMStudent: ArrayList<Int> = arrayListOf(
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
        R.drawable.report,
        )


    /**
     * 18 titles with no Fee entry, identical to CommonDashboard.titleXStudent.
     */
    val titleXStudent: Array<String> = arrayOf(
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
     * 18 ids, identical to CommonDashboard.imageXStudent.
     */
    val imageXStudent: ArrayList<Int> = arrayListOf(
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
        R.drawable.report,
        )

    /**
     * 22 titles: CommonDashboard's 21 parent titles with Fee at index 20, so a lookup by position
     * finds Report Card at index 21 here but at 20 in CommonDashboard.
     */
    val titleXParent: Array<String> = arrayOf(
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
     * 22 ids; R.drawable.fee at index 20 and R.drawable.report at 21 keep the pairing with
     * titleXParent.
     */
    val imageXParent: ArrayList<Int> = arrayListOf(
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
        R.drawable.report,
        )

    /**
     * Same 18 titles as titleXStudent, with no Fee entry.
     */
    val titleXIStudent: Array<String> = arrayOf(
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
     * Same 18 ids as imageXStudent.
     */
    val imageXIStudent: ArrayList<Int> = arrayListOf(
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
        R.drawable.report,
        )


    /**
     * Same 22 titles as titleXParent, with Fee at index 20.
     */
    val titleXIParent: Array<String> = arrayOf(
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
     * Same 22 ids as imageXParent; a new menu item must go into this list and titleXIParent at the
     * same index, and must be added separately to every other pair that should show it.
     */
    val imageXIParent: ArrayList<Int> = arrayListOf(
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
        R.drawable.report,
        )
}
