package com.rentatec.etlabschool.data.model.payment.academic.receipt

import androidx.annotation.Keep
import com.rentatec.etlabschool.data.model.payment.spinnerbatch.Batch
import java.util.ArrayList

/**
 * Reply of "viewfee": the receipts of the asked batch (the current one when none is sent) and the
 * student's batches for the batch picker.
 */
@Keep
class AcademicReceiptResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val receipts: ArrayList<AcademicReceipt>,
    val batches: ArrayList<Batch>
)
