package com.rentatec.etlabschool.data.model.calendar

import androidx.annotation.Keep

/**
 * One school calendar event: what happens (title, details) and on which date.
 */
@Keep
class Calendar(
    val title: String,
    val date: String,
    val details: String
)
