package com.rentatec.etlabschool.data.model.circular

/**
 * A school circular; file is "" when nothing is attached.
 */
class Circular(
    val title: String,
    val date: String,
    val details: String,
    val file: String
)
