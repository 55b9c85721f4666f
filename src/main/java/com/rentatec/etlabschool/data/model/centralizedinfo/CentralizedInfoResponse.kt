/*
 * Server reply wrapping CentralizedInfo items under info, beside login, success and error.
 */
package com.rentatec.etlabschool.data.model.centralizedinfo

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class CentralizedInfoResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val info: ArrayList<CentralizedInfo>
)
