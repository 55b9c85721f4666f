package com.rentatec.etlabschool.data.model.material

/**
 * A study material entry; file is "" when nothing is attached.
 */
class Material(
    val subject: String,
    val title: String,
    val details: String,
    val file: String
)
