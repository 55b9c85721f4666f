package com.rentatec.etlabschool.data.model.subject

/**
 * A subject of the student's class and the teacher who takes it.
 */
class Subject(
    val name: String,
    val code: String,
    val teacher: String
)
