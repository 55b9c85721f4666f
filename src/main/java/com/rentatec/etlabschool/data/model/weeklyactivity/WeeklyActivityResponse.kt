/*
 * Wraps a weekly activity reply: login and success flags, error text, and the list of
 * WeeklyActivity entries.
 */
package com.rentatec.etlabschool.data.model.weeklyactivity

import java.util.ArrayList

class WeeklyActivityResponse (val login: Boolean, val success: Boolean, val error:String,
                              val weeklyactivity:ArrayList<WeeklyActivity>)
