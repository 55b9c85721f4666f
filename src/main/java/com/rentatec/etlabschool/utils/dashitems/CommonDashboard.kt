/*
 * Holds fixed dashboard menu data for each audience: KGM students, X students and parents, and XI
 * students and parents. Each audience has a title array and a drawable-id list in the same order,
 * so the title at index i goes with the icon at index i. Both members of a pair must keep the same
 * length and order, so a new menu item has to be inserted into both at the same position. No set
 * here has a Fee entry, unlike PaymentDashboard.
 */
package com.rentatec.etlabschool.utils.dashitems

import com.rentatec.etlabschool.R

object CommonDashboard {

    /**
     * 12 titles; only the KGM set has Weekly Activity, and it has none of the academic entries
     * such as Homework or Results, while it keeps Remarks, Complaints / Suggestions and Leaves.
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
        "Report Card"
    )
    /**
     * 12 drawable ids that match titleKGMStudent position by position; for example, index 7 Leaves
     * pairs with R.drawable.leave. Because this is an ArrayList held in a shared object, any
     * caller can change its contents, and every later reader sees the change.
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
        R.drawable.report,

        )


    /**
     * 18 titles, the same word for word as titleXIStudent; students get no Complaints /
     * Suggestions, Leaves or Remarks entries.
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
     * 18 ids in the same order as titleXStudent; ClassTest Marks at index 16 uses
     * R.drawable.testresult.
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
     * 21 titles: the 18 student titles plus Complaints / Suggestions and Leaves after Subject, and
     * Remarks before Report Card, so Notice Board moves from index 14 to 16.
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
        "Report Card"
    )
    /**
     * 21 ids; the inserted entries keep the pairing, for example index 14 Complaints / Suggestions
     * with R.drawable.complaintsuggestion and index 20 Report Card with R.drawable.report.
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
        R.drawable.report,

        )

    /**
     * Same 18 titles in the same order as titleXStudent.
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
     * Same 18 ids in the same order as imageXStudent.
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
     * Same 21 titles in the same order as titleXParent.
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
        "Report Card"
    )
    /**
     * Same 21 ids as imageXParent; this is a separate list, so editing one grade's pair does not
     * change the other grade's copy.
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
        R.drawable.report,

        )
}
