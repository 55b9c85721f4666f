/*
 * One numbered ClassTest question and its mark, all held as strings.
 */
package com.rentatec.etlabschool.data.model.classtest

class ClassTestQuestion(
    val qno: String,
    val question: String,
    val mark: String
)
