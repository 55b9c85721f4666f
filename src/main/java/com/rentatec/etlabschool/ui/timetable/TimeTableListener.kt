package com.rentatec.etlabschool.ui.timetable

/**
 * Told by a timetable pager adapter once its pages have changed, so the screen can move the pager
 * to today's page.
 */
interface TimeTableListener {
    fun setCurrentPage()
}
