package com.rentatec.etlabschool.data.model.assignment

import androidx.annotation.Keep

/**
 * One assignment row. status is "SUBMITTED" once the student has uploaded; type "1" takes an
 * upload; file and uploaded_file are "" when there is none.
 */
@Keep
class Assignment(
    val id: String,
    val type: String,
    val subject: String,
    val title: String,
    val issued_on: String,
    val last_date: String,
    val status: String,
    val file: String,
    val uploaded_file: String
)
