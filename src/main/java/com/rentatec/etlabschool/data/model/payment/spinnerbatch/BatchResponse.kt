/*
 * Server reply holding Batch entries, with login, success and error fields.
 */
package com.rentatec.etlabschool.data.model.payment.spinnerbatch

import androidx.annotation.Keep

@Keep
class BatchResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val batches: ArrayList<Batch>
)
