/*
 * Wraps login and success flags, an error message and the list of class test marks.
 */
package com.rentatec.etlabschool.data.model.classtest.mark

import java.util.ArrayList

class ClassTestMarkResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val exams: ArrayList<ClassTestMark>
)
