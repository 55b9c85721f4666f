package com.rentatec.etlabschool.data.model.payment.transportation.pay

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * Reply of "transportfees" with first=1: the boarding point and the months of each term.
 */
@Keep
class TransFeeListResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val boarding: String?,
    val term_1: ArrayList<Term>?,
    val term_2: ArrayList<Term>?
)
