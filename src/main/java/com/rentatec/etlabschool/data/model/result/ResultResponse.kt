/*
 * A data class holding login and success flags, a message and a mutable list of per-subject
 * results.
 */
package com.rentatec.etlabschool.data.model.result

import java.util.ArrayList

data class ResultResponse(
    val login: Boolean,
    val results: ArrayList<Result>,
    val success: Boolean,
    val message: String
)
