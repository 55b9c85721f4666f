/*
 * Server reply carrying the Assignment list beside login, success and error.
 */
package com.rentatec.etlabschool.data.model.assignment

import androidx.annotation.Keep

@Keep
class AssignmentResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val assignments: ArrayList<Assignment>
)
