/*
 * Carries the dashboard's data in one value, including status flags, a quote, students, update
 * details and a timetable nested as a list of lists.
 */
package com.rentatec.etlabschool.data.model.dashboard

import com.rentatec.etlabschool.data.model.login.Student
import com.rentatec.etlabschool.data.model.timetable.TimeTable

import java.util.ArrayList

data class DashboardResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val update: Boolean,
    val roll_no: String,
    val quote: String,
    val quote_date: String,
    val formonth: String?,
    val tillmonth: String?,
    val timetable: ArrayList<ArrayList<TimeTable>>,
    val students: ArrayList<Student>,
    val update_version: Int,
    val payment_status: Boolean
)
