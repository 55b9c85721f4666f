package com.rentatec.etlabschool.data.model.todo

import androidx.annotation.Keep

/**
 * One to-do entry of the student; id is what a delete sends back.
 */
@Keep
class Todo(
    val id: String,
    val title: String,
    val details: String,
    val date: String
)
