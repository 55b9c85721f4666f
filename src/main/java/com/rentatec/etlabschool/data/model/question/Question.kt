/*
 * One question-bank entry with subject, title, details and file strings.
 */
package com.rentatec.etlabschool.data.model.question

class Question(
    val subject: String,
    val title: String,
    val details: String,
    val file: String
)
