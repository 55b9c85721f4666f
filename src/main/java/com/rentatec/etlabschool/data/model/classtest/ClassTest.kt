package com.rentatec.etlabschool.data.model.classtest

/**
 * A class test. status is "SUBMITTED" once an answer is uploaded; file (the question paper) and
 * uploaded_file are "" when there is none; questions may be empty.
 */
class ClassTest(
    val id: String,
    val subject: String,
    val name: String,
    val date: String,
    val time: String,
    val status: String,
    val file: String,
    val uploaded_file: String,
    val questions: ArrayList<ClassTestQuestion>
)
