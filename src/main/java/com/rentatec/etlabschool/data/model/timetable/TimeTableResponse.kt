package com.rentatec.etlabschool.data.model.timetable

/**
 * One inner list per day, Monday first, as in DashboardResponse.timetable.
 */
class TimeTableResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val timetable: ArrayList<ArrayList<TimeTable>>
)
