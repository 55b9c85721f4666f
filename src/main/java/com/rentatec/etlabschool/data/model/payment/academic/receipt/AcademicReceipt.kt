package com.rentatec.etlabschool.data.model.payment.academic.receipt

import androidx.annotation.Keep

/**
 * One paid academic fee receipt.
 */
@Keep
class AcademicReceipt(
    val receipt_no: String,
    val date: String,
    val amount: String,
    val mode: String
)
