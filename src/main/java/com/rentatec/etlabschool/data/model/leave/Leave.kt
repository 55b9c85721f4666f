/*
 * One leave record with from, to, reson and status, all strings.
 */
package com.rentatec.etlabschool.data.model.leave

import androidx.annotation.Keep

@Keep
class Leave(
    val from: String,
    val to: String,
    val reson: String,
    val status: String
)
