/*
 * Returns HomeWorkTT entries as a list of lists, alongside login, success and error fields.
 */
package com.rentatec.etlabschool.data.model.homeworktimetable

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class HomeWorkTTResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val homeworks: ArrayList<ArrayList<HomeWorkTT>>
)
