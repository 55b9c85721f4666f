package com.rentatec.etlabschool.data.model.payment.transportation.receipt

import androidx.annotation.Keep

/**
 * One paid transport fee receipt; term names the term(s) it paid.
 */
@Keep
class TransportReceipt(
    val receipt_no: String,
    val date: String,
    val amount: String,
    val term: String
)
