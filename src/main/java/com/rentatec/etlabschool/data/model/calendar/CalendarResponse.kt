/*
 * Server reply holding the Calendar events beside login, success and error fields.
 */
package com.rentatec.etlabschool.data.model.calendar

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class CalendarResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val events: ArrayList<Calendar>
)
