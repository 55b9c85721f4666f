package com.rentatec.etlabschool.data.model.payment.transportation.receipt

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * Reply of "transportfeereceipt".
 */
@Keep
class TransportReceiptResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val receipts: ArrayList<TransportReceipt>
)
