/*
 * Weekly test schedule reply: login and success flags, error text, and an outer list of WeekTest
 * lists.
 */
package com.rentatec.etlabschool.data.model.weektest

import java.util.ArrayList

class WeekTestResponse (val login : Boolean ,  val success: Boolean,
                        val error: String, val weeklytestschedule:ArrayList<ArrayList<WeekTest>>)
