/*
 * Wraps login and success flags, an error message and the list of exam schedules.
 */
package com.rentatec.etlabschool.data.model.exam

import java.util.ArrayList

class ExamScheduleResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val examschedule: ArrayList<Examschedule>
)
