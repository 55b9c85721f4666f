/*
 * Server reply listing ClassTest entries under classtests, with login, success, error.
 */
package com.rentatec.etlabschool.data.model.classtest

class ClassTestResponse(
    val login: Boolean,
    val success: Boolean,
    val error: String,
    val classtests: ArrayList<ClassTest>
)
