/*
 * Groups a schedule's name and status with the exams listed in it.
 */
package com.rentatec.etlabschool.data.model.exam

import java.util.ArrayList

class Examschedule(
    val name: String,
    val status: String,
    val exams: ArrayList<Exams>
)
