package com.rentatec.etlabschool.data.model.attendance

/**
 * total_percentage is the whole-year figure shown above the monthly list.
 */
class AttendanceResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val total_percentage: String,
    val attendance: ArrayList<Attendance>
)
