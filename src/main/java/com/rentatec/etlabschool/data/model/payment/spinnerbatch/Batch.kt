package com.rentatec.etlabschool.data.model.payment.spinnerbatch

import androidx.annotation.Keep

/**
 * An academic batch (year) of the student; name is the label spinners show.
 */
@Keep
class Batch(
    val id: String,
    val name: String
)
