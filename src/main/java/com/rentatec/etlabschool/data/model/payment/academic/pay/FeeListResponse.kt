package com.rentatec.etlabschool.data.model.payment.academic.pay

import androidx.annotation.Keep
import com.rentatec.etlabschool.data.model.payment.spinnerbatch.Batch
import java.util.ArrayList

/**
 * Reply of "getfee": one list of fee heads per instalment, and the student's batches for the
 * batch picker.
 */
@Keep
class FeeListResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val fees: ArrayList<ArrayList<Fee>>,
    val batches: ArrayList<Batch>
)
