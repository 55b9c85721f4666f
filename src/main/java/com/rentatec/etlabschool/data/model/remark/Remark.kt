package com.rentatec.etlabschool.data.model.remark

/**
 * A teacher's remark on the student.
 */
class Remark(
    val remark: String,
    val remarked_by: String,
    val date: String
)
