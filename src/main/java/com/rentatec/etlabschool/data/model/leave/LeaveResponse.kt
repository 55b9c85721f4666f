/*
 * Wraps login and success flags, an error message and a list of Leave records.
 */
package com.rentatec.etlabschool.data.model.leave

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class LeaveResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val leave: ArrayList<Leave>
)
