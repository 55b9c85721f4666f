package com.rentatec.etlabschool.data.model.payment.academic.pay

import androidx.annotation.Keep

/**
 * One fee head of an instalment. balance holds a whole number; status is "Paid" once settled.
 */
@Keep
class Fee(
    val id: String,
    val feename: String,
    val balance: String,
    val status: String
)
