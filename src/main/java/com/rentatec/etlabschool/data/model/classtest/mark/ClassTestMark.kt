/*
 * Holds one class test result as four text fields, the mark and date included.
 */
package com.rentatec.etlabschool.data.model.classtest.mark

class ClassTestMark(
    val name: String,
    val subject: String,
    val mark: String,
    val date: String
)
