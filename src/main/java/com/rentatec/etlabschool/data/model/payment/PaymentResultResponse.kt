package com.rentatec.etlabschool.data.model.payment

import androidx.annotation.Keep

/**
 * Reply of "paymentresponse" and "transportpaymentresponse": success once the server has recorded
 * the gateway's outcome (paid or not) for the collection.
 */
@Keep
class PaymentResultResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String
)
