/*
 * Bundles login and success flags and an error string with a mutable teacher list.
 */
package com.rentatec.etlabschool.data.model.rating

import java.util.ArrayList

class TeacherResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val teachers: ArrayList<Teacher>
)
