package com.rentatec.etlabschool.data.model.attendance

/**
 * Attendance summary for one month; the counts and percentage are text, as the server sends them.
 */
class Attendance(
    val month: String,
    val working_days: String,
    val present: String,
    val absent: String,
    val percentage: String
)
