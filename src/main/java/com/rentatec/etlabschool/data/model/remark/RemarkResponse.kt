/*
 * Carries login and success flags, an error string and a mutable list of Remark entries.
 */
package com.rentatec.etlabschool.data.model.remark

import java.util.ArrayList

class RemarkResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val remarks: ArrayList<Remark>
)
