package com.rentatec.etlabschool.data.model.centralizedinfo

import androidx.annotation.Keep

/**
 * One item of information published by the school for every student.
 */
@Keep
class CentralizedInfo(
    val title: String,
    val details: String,
    val date: String
)
