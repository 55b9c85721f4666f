/*
 * Describes one homework entry: its subject, issuer, dates, details, status, feedback and two file
 * fields, all held as strings.
 */
package com.rentatec.etlabschool.data.model.homework

import androidx.annotation.Keep

@Keep
class HomeWork(
    val id: String,
    val type: String,
    val subject: String,
    val name: String,
    val issued_by: String,
    val issued_on: String,
    val date: String,
    val details: String,
    val status: String,
    val feedback: String,
    val uploaded_file: String,
    val file: String
)
