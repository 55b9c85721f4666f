package com.rentatec.etlabschool.data.model.payment.transportation.pay

import androidx.annotation.Keep

/**
 * One month of a transport term; balance holds a whole number.
 */
@Keep
class Term(
    val month: String,
    val amount: String,
    val paid: String,
    val balance: String
)
