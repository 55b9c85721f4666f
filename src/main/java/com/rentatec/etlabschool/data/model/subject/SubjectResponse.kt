/*
 * Server reply listing the class Subject entries beside login, success, error.
 */
package com.rentatec.etlabschool.data.model.subject

class SubjectResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val subjects: ArrayList<Subject>
)
