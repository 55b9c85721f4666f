/*
 * Holds one weekly activity entry: the concept presented, a suggested home task, who issued it,
 * and two date strings.
 */
package com.rentatec.etlabschool.data.model.weeklyactivity

class WeeklyActivity (val concept_presented:String, val suggested_home_task:String,
                      val issuedby: String, val issuedon: String, val todate: String)
