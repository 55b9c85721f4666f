package com.rentatec.etlabschool.data.model.payment

import androidx.annotation.Keep

/**
 * Reply of a fee confirmation ("feeconfirm" for academic fees, "transportfees" with first=0 for
 * transport terms): the collection the server opened and the amount to pay for it.
 */
@Keep
class PayConfirmResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val collection_id: String,
    val amount: String
)
